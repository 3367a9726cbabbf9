/*
 * Drives NotificationRouterActivity with ACTION_VIEW intents and follows the chain of activities
 * it starts, reading each from the Robolectric application shadow's queue of started intents. A
 * custom-scheme deep link goes first to MainActivity with the link as its data, and MainActivity
 * then opens ArticleDetailActivity with the link's last path segment as the itemId extra. An http
 * click-tracking link is resolved over the network: the test sends all HTTP to a local
 * StandInServer through the JVM-wide default ProxySelector. It then waits for the started activity
 * instead of reading it right after setup.
 */
package com.torneren.android.app.notification_router

import android.content.Intent
import android.net.Uri
import com.torneren.android.awaitMain
import com.torneren.android.app.feed.main.MainActivity
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class NotificationRouterActivityTest {
    @Test
    fun deeplinkOpensTheStoryItNamesThroughTheMainScreen() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val link = Uri.parse("wbal://content/article/local/1000")
        // setup() runs create, start and resume, so whatever the router starts is already queued
        // when the next line reads it.
        Robolectric.buildActivity(NotificationRouterActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        // nextStartedActivity removes the intent from the queue, so the later read sees only what
        // MainActivity started.
        val main = app.nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(link, main.data)

        // MainActivity gets the router's intent unchanged, so it sees the same data URI; only
        // create() is run on it.
        Robolectric.buildActivity(MainActivity::class.java, main).create()
        val story = app.nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, story.component!!.className)
        // 1000 is the link's last path segment; with 0 as the default, a missing extra fails the
        // assertion.
        assertEquals(1000, story.getIntExtra("itemId", 0))
    }

    @Test
    fun clickTrackingLinkOpensTheLinkItStandsFor() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Port 0 lets the server take a free port; the port it returns is the one the proxy below
        // targets.
        val port = StandInServer.start(0)
        // Kept so the finally block can put it back; otherwise the proxy would stay in force for
        // later tests in the same JVM.
        val systemProxies = ProxySelector.getDefault()
        // The device's network reaches the click host through a proxy on this machine: the stand-in.
        ProxySelector.setDefault(object : ProxySelector() {
            // Every URI, whatever its host, goes to localhost on the server's port, so the click
            // host never has to resolve.
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("localhost", port)))
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
        try {
            val link = Uri.parse("http://clicks.station.example/clicks/abc123")
            Robolectric.buildActivity(NotificationRouterActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
            // peekNextStartedActivity leaves the intent queued for the read below; check turns a
            // false result from awaitMain into a failure reading "no screen opened".
            check(awaitMain { app.peekNextStartedActivity() != null }) { "no screen opened" }
            val main = app.nextStartedActivity
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            // MainActivity gets the https target the server answers for abc123, not the tracking
            // link itself.
            assertEquals(Uri.parse("https://www.example.com/article/local/1003"), main.data)
        } finally {
            // Runs even when an assertion fails, so the proxy and the server never outlive this
            // test.
            ProxySelector.setDefault(systemProxies)
            StandInServer.stop()
        }
    }
}
