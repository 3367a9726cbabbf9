package com.torneren.android.app.push

import android.os.Looper
import com.velsarix.android.PushSDK
import com.velsarix.android.models.PNApplicationConfig
import com.velsarix.android.providers.AppConfigProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PushSdkConfigTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun configComesFromTheHostSetting() {
        val app = RuntimeEnvironment.getApplication()
        AppConfigProvider.host = "http://localhost:${StandInServer.start(0)}"
        PushSDK.instance = null
        PushSDK.setConfiguration(app.packageName, app)
        val sdk = PushSDK.instanceOrNull!!
        var loaded: PNApplicationConfig? = null
        sdk.applicationConfigProvider.loadConfig({ loaded = it }, { throw it })
        repeat(250) {
            if (loaded == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        assertEquals("news", loaded?.defaultNotificationChannel?.identifier)
        assertEquals("wbal-news-android", sdk.settings.appConfig?.appId)
    }
}
