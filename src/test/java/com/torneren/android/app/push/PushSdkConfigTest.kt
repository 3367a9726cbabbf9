package com.torneren.android.app.push

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.velsarix.android.PushSDK
import com.velsarix.android.models.PNApplicationConfig
import com.velsarix.android.providers.AppConfigProvider
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushSdkConfigTest {
    @Test
    fun configComesFromTheHostSetting() {
        val app = RuntimeEnvironment.getApplication()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/domain-settings/${app.packageName}/native/android/config") { exchange ->
            val body = """{"app_id":"a1","default_notification_channel":{"identifier":"news","name":"News"}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            AppConfigProvider.host = "http://127.0.0.1:${server.address.port}"
            PushSDK.instance = null
            PushSDK.setConfiguration(app.packageName, app)
            val sdk = PushSDK.instanceOrNull!!
            var loaded: PNApplicationConfig? = null
            sdk.applicationConfigProvider.loadConfig({ loaded = it }, { throw it })
            repeat(250) {
                if (loaded == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            }
            assertEquals("news", loaded?.defaultNotificationChannel?.identifier)
            assertEquals("a1", sdk.settings.appConfig?.appId)
        } finally {
            server.stop(0)
        }
    }
}
