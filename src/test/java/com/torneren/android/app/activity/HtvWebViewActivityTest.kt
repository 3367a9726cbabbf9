package com.torneren.android.app.activity

import com.torneren.android.useApiDomain
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.webkit.WebView
import com.torneren.android.app.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The web view screen fetches a content by coid; a link content opens its address outside the app. */
@RunWith(RobolectricTestRunner::class)
class HtvWebViewActivityTest {
    @After fun stop() = StandInServer.stop()

    @Test
    fun linkContentFetchedByCoidOpensItsAddress() {
        // The value returned by start is used as the port of the local address that the app's API
        // calls go to.
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        val intent = Intent(RuntimeEnvironment.getApplication(), HtvWebViewActivity::class.java)
            .putExtra("webLinkContent", "5001").putExtra("arg_type", HtvWebViewActivity.Type.COID)
        val activity = Robolectric.buildActivity(HtvWebViewActivity::class.java, intent).setup().get()
        var opened: Intent? = null
        // Each of up to 300 rounds runs the due main-looper tasks so the fetch's callback can run,
        // then checks for a started activity. That gives about three seconds of sleeps in all;
        // once an intent is found, the remaining rounds do nothing.
        repeat(300) {
            if (opened == null) {
                shadowOf(Looper.getMainLooper()).idle()
                opened = shadowOf(activity).nextStartedActivity
                Thread.sleep(10)
            }
        }
        // The coid is expected to resolve to a link content, which the activity hands to the
        // system as ACTION_VIEW instead of loading it itself.
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("https://www.example.com/roads", opened!!.dataString)
    }

    @Test
    fun backOnAUrlPageGoesBackInTheWebViewsHistory() {
        val start = "https://www.example.com/traffic"
        val intent = Intent(RuntimeEnvironment.getApplication(), HtvWebViewActivity::class.java)
            .putExtra("webLinkContent", start).putExtra("arg_type", HtvWebViewActivity.Type.URL)
        val activity = Robolectric.buildActivity(HtvWebViewActivity::class.java, intent).setup().get()
        // The shadow only records history entries and goBack calls; no page is really loaded here.
        val web = shadowOf(activity.findViewById<WebView>(R.id.webView))
        // The page loaded, then the user followed one of its links.
        web.pushEntryToHistory(start)
        web.pushEntryToHistory("https://www.example.com/traffic/map")
        // With two entries in the history there is a page to go back to, so the back key is
        // expected to reach goBack exactly once.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, web.goBackInvocations)
    }
}
