/*
 * Sends the Braze NOTIFICATION_RECEIVED broadcast, addressed to the app's own package with a
 * request-rating extra, after a test instance of StoreRatingsPopupVerifier has started monitoring.
 * It checks that the showStoreRatingsPopup flag in PermissionsPreferences turns on, and that
 * resuming a WeatherActivity clears it. The API domain is pointed at localhost port 1 before
 * anything starts.
 */
package com.torneren.android.app.utils

import com.torneren.android.useApiDomain
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import com.torneren.android.app.application.Application
import com.torneren.android.app.feed.weather.WeatherActivity
import com.torneren.android.app.utils.preferences.PermissionsPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A silent rating push, as Braze broadcasts it, has the next feed screen launch the Play review flow, which clears the request. */
@RunWith(RobolectricTestRunner::class)
class StoreRatingsPopupVerifierTest : KoinComponent {
    @Test
    fun ratingPushLeadsToTheReviewFlowOnTheNextFeedScreen() {
        val app = RuntimeEnvironment.getApplication() as Application
        useApiDomain("http://localhost:1")
        // Monitoring must start before the broadcast; a push sent earlier would not be heard.
        StoreRatingsPopupVerifier.createTestInstance(app).startMonitoring()
        app.sendBroadcast(Intent("com.braze.push.intent.NOTIFICATION_RECEIVED").setPackage(app.packageName)
            .putExtra("extra", bundleOf("type" to "request-rating")))
        // Robolectric delivers the broadcast on the main looper, so the looper must be idled
        // before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(get<PermissionsPreferences>().showStoreRatingsPopup)

        Robolectric.buildActivity(WeatherActivity::class.java).create().start().resume()
        // Work the screen posts while it resumes runs only once the looper is idled, so the flag
        // is checked after that.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(get<PermissionsPreferences>().showStoreRatingsPopup)
    }
}
