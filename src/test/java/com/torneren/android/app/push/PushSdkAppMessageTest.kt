package com.torneren.android.app.push

import android.app.Activity
import android.net.Uri
import android.util.Base64
import com.torneren.android.app.utils.ShadowLoadingWebView
import com.torneren.android.app.utils.ShadowPlayServicesPresent
import com.torneren.android.awaitMain
import com.torneren.android.startAppWithPushSdkAt
import com.velsarix.android.PNHelpers
import com.velsarix.android.PushSDK
import com.velsarix.android.enums.PNAppMessageActionIdentifier
import com.velsarix.android.enums.PNAppMessageStyle
import com.velsarix.android.models.PNAppMessage
import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNAppMessageInteractionType
import kotlin.concurrent.thread
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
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
 * the stand-in server, and shows the message it selects once a screen of the app is in the foreground, sized, followed
 * and closed as its page and its buttons ask.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowPlayServicesPresent::class, ShadowLoadingWebView::class])
class PushSdkAppMessageTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun theStandInsMessageShowsOnceTheAppIsInTheForegroundAndFollowsItsPage() {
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
        val controller = sdk.appMessageController!!

        // The page asks for a 300 x 120 dp window through its bridge, on the web view's own thread.
        val bridge = shadowOf(message.webView).getJavascriptInterface("AppMessages")
        val resize = """{"iam_internal":{"source":"window_resize","payload":{"rect":{"height":120,"width":300}}}}"""
        thread { bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, resize) }.join()
        assertTrue(awaitMain { message.webView.layoutParams.run { width == PNHelpers.dpToPixels(300).toInt() && height == PNHelpers.dpToPixels(120).toInt() } })

        // Its primary button opens the message's landing link, and the message goes.
        val landing = "wbal://content/article/1000"
        val action = buildJsonObject { put("iam_action", buildJsonObject { put("landing_url", JsonPrimitive(landing)) }) }
        message.appMessageViewDidReceiveJavascriptMessage(PNAppMessageInteraction(PNAppMessageActionIdentifier.IAM_PRIMARY, PNAppMessageInteractionType.OPEN_URL, 101, 0, action))
        assertTrue(awaitMain { controller.activeController == null })
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.data == Uri.parse(landing) })

        // A banner closed by its close button is done: the SDK may show the next message.
        controller.present(PNAppMessage(102, style = PNAppMessageStyle.BANNER, templateHTML = "<html><body>Road closed</body></html>"), false)
        assertTrue(awaitMain { controller.activeController?.displaying == true })
        val banner = controller.activeController!!
        banner.closeButton.performClick()
        assertTrue(awaitMain { controller.activeController == null })
        assertEquals(false, banner.displaying)
    }
}
