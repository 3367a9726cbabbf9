package com.quadator.connatixplayersdk

import android.app.Activity
import android.os.Looper
import com.quadator.connatixplayersdk.external.ElementsPlayer
import com.quadator.connatixplayersdk.external.interfaces.SelvitoPlayerListener
import com.quadator.connatixplayersdk.external.models.AppSettings
import com.quadator.connatixplayersdk.external.models.ElementsConfig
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
        val systemProxies = ProxySelector.getDefault()
        // The early player ping goes to a closed port on this machine
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("localhost", 9)))
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).create().start().resume().visible().get()
            var page: String? = null
            val listener = object : SelvitoPlayerListener {
                override fun receivedHTMLString(html: String) { page = html }
            }
            val settings = AppSettings("https://news.example", "", listOf("news"), true, false, "")
            val player = ElementsPlayer(activity, ElementsConfig("p1", "c2", settings), listener)
            activity.setContentView(player.view)
            player.start()
            repeat(500) { if (page == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

            val loaded = shadowOf(player.playerWebView).lastLoadDataWithBaseURL
            assertEquals("https://player-host.example", loaded.baseUrl)
            assertEquals(page, loaded.data)
            val html = loaded.data
            assertTrue(html.contains("src=\"//cd.video-cdn.example/video.player.omid.js?cid=c2&pid=p1\""))
            assertTrue(html.contains("elements({\"playerId\":\"p1\",\"customerId\":\"c2\""))
            assertTrue(html.contains("externalAdService.on('requestAd', (data) => { window.androidSDKInterface.getIMAPlayerEvent('requestAd'"))
        } finally {
            Thread.getAllStackTraces().keys.filter { it.name == "EarliestPlayerInitThread" }.forEach { it.join(5000) }
            ProxySelector.setDefault(systemProxies)
        }
    }
}
