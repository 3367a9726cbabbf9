package com.torneren.android.app.push

import android.content.Intent
import androidx.core.os.bundleOf
import com.torneren.android.app.utils.preferences.AppPreferencesStorage
import com.torneren.android.app.utils.preferences.OnboardingPreferences
import com.torneren.android.app.utils.preferences.PermissionsPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HTVBrazeReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = AppPreferencesStorage(app)

    @After
    fun tearDown() { stopKoin() }

    private fun silentPush(vararg extra: Pair<String, String>) {
        loadKoinModules(module { single { OnboardingPreferences(storage) }; single { PermissionsPreferences(storage) } })
        HTVBrazeReceiver().onReceive(app, Intent("com.braze.push.intent.NOTIFICATION_RECEIVED").putExtra("extra", bundleOf(*extra)))
    }

    @Test
    fun silentPushesSetTheRatingPromptAndThePendingOnboardEvent() {
        silentPush("type" to "request-rating")
        assertTrue(PermissionsPreferences(storage).showStoreRatingsPopup)
        silentPush("type" to "dialogflow-event", "event-name" to "weather_onboard")
        assertEquals("weather_onboard", OnboardingPreferences(storage).pendingOnboardEventType)
    }
}
