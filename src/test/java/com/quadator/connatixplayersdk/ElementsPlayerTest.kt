/*
 * Robolectric tests of ElementsPlayer shown in a live activity. The first starts the player with
 * HTTP sent through a local proxy. It then checks that the page given to the listener is the one
 * loaded into the web view, and that the page holds the player script, the config call and the
 * ad-request bridge. The second feeds an ad request into the JavaScript bridge and checks the
 * error published back and the hidden overlay.
 */
package com.quadator.connatixplayersdk

import com.torneren.android.awaitMain
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.quadator.connatixplayersdk.external.ElementsPlayer
import com.quadator.connatixplayersdk.external.interfaces.SelvitoPlayerListener
import com.quadator.connatixplayersdk.external.models.AppSettings
import com.quadator.connatixplayersdk.external.models.ElementsConfig
import com.quadator.connatixplayersdk.internal.WebPlayerInterface
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ElementsPlayerTest {
    @Test
    fun startBuildsThePlayerPageAndLoadsItIntoTheWebView() {
        // Saved so that the finally block can restore the JVM-wide default for later tests.
        val systemProxies = ProxySelector.getDefault()
        // The early player ping goes to a closed port on this machine
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("localhost", 9)))
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
        try {
            var page: String? = null
            val listener = object : SelvitoPlayerListener {
                override fun receivedHTMLString(html: String) { page = html }
            }
            val player = shownPlayer(listener)
            player.start()
            // awaitMain pumps the main looper until the listener has the page; its result is
            // ignored, so a timeout shows up in the assertions below.
            awaitMain { page != null }

            // The shadow records the last loadDataWithBaseURL call, with its base URL and HTML.
            val loaded = shadowOf(player.playerWebView).lastLoadDataWithBaseURL
            assertEquals("https://player-host.example", loaded.baseUrl)
            assertEquals(page, loaded.data)
            val html = loaded.data
            // cid and pid come from customerId c2 and playerId p1, as built in shownPlayer.
            assertTrue(html.contains("src=\"//cd.video-cdn.example/video.player.omid.js?cid=c2&pid=p1\""))
            assertTrue(html.contains("elements({\"playerId\":\"p1\",\"customerId\":\"c2\""))
            assertTrue(html.contains("externalAdService.on('requestAd', (data) => { window.androidSDKInterface.getIMAPlayerEvent('requestAd'"))
        } finally {
            // Waits up to 5000 ms for each thread with this name before the proxy is restored.
            Thread.getAllStackTraces().keys.filter { it.name == "EarliestPlayerInitThread" }.forEach { it.join(5000) }
            ProxySelector.setDefault(systemProxies)
        }
    }

    @Test
    fun anAdRequestFromThePageThatGetsNoAdIsReportedBackAndItsContainerHidden() {
        val player = shownPlayer(null)
        val web = shadowOf(player.playerWebView)
        val bridge = web.getJavascriptInterface("androidSDKInterface") as WebPlayerInterface
        // Calls the object the web view registered as androidSDKInterface directly, as the page's
        // requestAd handler would.
        bridge.getIMAPlayerEvent("requestAd", "{\"id\":\"p1\",\"url\":\"https://ads.example/vast\"}")
        // Drains the main looper so that work the bridge posted there has run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // Expects the request's id p1 to come back with errorCode 1009 and a null
        // nonCriticalError.
        assertEquals(
            "window.player._internals.externalAdService.publish('adError', {\"id\":\"p1\",\"errorCode\":1009,\"nonCriticalError\":null});",
            web.lastEvaluatedJavascript
        )
        val overlays = player.view.findViewById<ViewGroup>(R.id.selvitoRelativeLayout)
        assertEquals(View.GONE, overlays.getChildAt(overlays.childCount - 1).visibility)
    }

    private fun shownPlayer(listener: SelvitoPlayerListener?): ElementsPlayer {
        // Takes the activity through create, start, resume and visible, so the player view sits in
        // a shown window.
        val activity = Robolectric.buildActivity(Activity::class.java).create().start().resume().visible().get()
        val settings = AppSettings("https://news.example", "", listOf("news"), true, false, "")
        // The ids p1 and c2 given here are the ones the first test looks for in the page.
        return ElementsPlayer(activity, ElementsConfig("p1", "c2", settings), listener).also { activity.setContentView(it.view) }
    }
}
