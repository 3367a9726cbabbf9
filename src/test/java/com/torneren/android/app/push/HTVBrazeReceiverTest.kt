/*
 * Checks that a Braze silent push, handed straight to HTVBrazeReceiver.onReceive as a
 * NOTIFICATION_RECEIVED intent whose "extra" bundle holds the push's pairs, is acted on. A
 * dialogflow-event push stores its event-name as the pending onboarding event type in
 * OnboardingPreferences, which the test reads from Koin.
 */
package com.torneren.android.app.push

import android.content.Intent
import androidx.core.os.bundleOf
import com.torneren.android.app.utils.preferences.OnboardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HTVBrazeReceiverTest : KoinComponent {
    private val app = RuntimeEnvironment.getApplication()

    private fun silentPush(vararg extra: Pair<String, String>) {
        HTVBrazeReceiver().onReceive(app, Intent("com.braze.push.intent.NOTIFICATION_RECEIVED").putExtra("extra", bundleOf(*extra)))
    }

    @Test
    fun silentPushSetsThePendingOnboardEvent() {
        silentPush("type" to "dialogflow-event", "event-name" to "weather_onboard")
        assertEquals("weather_onboard", get<OnboardingPreferences>().pendingOnboardEventType)
    }
}
