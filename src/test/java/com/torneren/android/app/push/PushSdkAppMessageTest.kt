package com.torneren.android.app.push

import android.app.Activity
import android.util.Base64
import com.torneren.android.app.utils.ShadowLoadingWebView
import com.torneren.android.app.utils.ShadowPlayServicesPresent
import com.torneren.android.awaitMain
import com.torneren.android.startAppWithPushSdkAt
import com.velsarix.android.PushSDK
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.StandInServer

/**
 * The push SDK starts with the app on a phone with Play services: it loads its config and the app's in-app messages from
 * the stand-in server, and shows the message it selects once a screen of the app is in the foreground.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowPlayServicesPresent::class, ShadowLoadingWebView::class])
class PushSdkAppMessageTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun theStandInsMessageShowsOnceTheAppIsInTheForeground() {
        val app = startAppWithPushSdkAt("http://localhost:${StandInServer.start(0)}")
        val sdk = PushSDK.instanceOrNull!!
        // The selected message's view is made, and its web view gets the message, while no screen is shown yet.
        assertTrue(awaitMain { sdk.appMessageController?.activeController != null })
        val message = sdk.appMessageController!!.activeController!!
        assertTrue(String(Base64.decode(shadowOf(message.webView).lastLoadData.data, Base64.DEFAULT)).contains("Storm alerts near you"))
        assertFalse(message.displaying)

        // The app is opened from the launcher: the message shows over its screen.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<out Activity>
        Robolectric.buildActivity(screen, launch).setup()
        assertTrue(awaitMain { message.webView.isAttachedToWindow })
        assertTrue(message.displaying)
    }
}
