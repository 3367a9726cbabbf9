package com.torneren.android.app.notification_router

import android.net.Uri
import android.os.Looper
import com.torneren.android.app.deeplink.translation.DeeplinkRepositoryImpl
import com.torneren.android.app.deeplink.translation.data.DeeplinkApi
import com.torneren.android.app.deeplink.translation.data.DeeplinkRemoteDataSource
import com.torneren.android.app.deeplink.translation.data.DeeplinkServiceImpl
import com.torneren.android.app.utils.AndroidDispatchers
import java.net.InetAddress
import java.net.URI
import okhttp3.Dns
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class NotificationRouterViewModelTest {
    private val repository by lazy {
        // The click host of a notification resolves to this machine, where the stand-in answers it.
        val client = DeeplinkServiceImpl.createDefaultClient().newBuilder()
            .dns(object : Dns {
                override fun lookup(hostname: String): List<InetAddress> =
                    if (hostname.startsWith("clicks")) listOf(InetAddress.getLoopbackAddress()) else Dns.SYSTEM.lookup(hostname)
            })
            .build()
        DeeplinkRepositoryImpl(DeeplinkRemoteDataSource(DeeplinkServiceImpl(client, "https://www.google.com").createService(DeeplinkApi::class.java)))
    }

    private fun routedUri(link: String): Uri? {
        val model = NotificationRouterViewModel(AndroidDispatchers, Uri.parse(link), repository)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            model.openDeepLinkScreenEvent.value?.let { return it }
            Thread.sleep(50)
        }
        return model.openDeepLinkScreenEvent.value
    }

    @Test
    fun clickTrackingLinkOpensTheLinkItStandsForAndOtherLinksPassUnchanged() {
        StandInServer.start(0)
        try {
            val port = URI(StandInServer.baseUrl()).port
            assertEquals(Uri.parse("https://www.example.com/article/local/1003"), routedUri("http://clicks.station.example:$port/clicks/abc123"))
            assertEquals(Uri.parse("wbal://content/article/1003"), routedUri("wbal://content/article/1003"))
        } finally {
            StandInServer.stop()
        }
    }
}
