package com.torneren.android.app.application.appconfig

import com.torneren.android.bringAppToForeground
import com.torneren.android.sendAppToBackground
import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import server.StandInServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app config loads from the first source that has one and is refreshed from the API on each tick while the app is started. */
@RunWith(RobolectricTestRunner::class)
class AppConfigManagerImplTest {
    @Test
    fun tickerLoadsTheServersConfigOnceTheAppIsStartedAndTheNextStartBeginsWithIt() {
        val koin = GlobalContext.get()
        val manager = koin.get<AppConfigManager>()
        // The app is not started yet (an earlier test may have left the process lifecycle, one for the JVM, started).
        sendAppToBackground()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        assertEquals("https://api.example.com", manager.appConfig!!.domain)

        bringAppToForeground()
        awaitMain { manager.appConfig!!.domain == StandInServer.baseUrl() }
        assertEquals(StandInServer.baseUrl(), manager.appConfig!!.domain)

        // The server's config was stored on the device: the next start takes it before the baked-in one, without the server.
        StandInServer.stop()
        manager.initialize()
        assertEquals(StandInServer.baseUrl(), manager.appConfig!!.domain)
    }
}
