package com.torneren.android.app.application

import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import android.app.Activity
import android.os.Looper
import androidx.startup.InitializationProvider
import com.torneren.android.app.data.IHeaderLoader
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The app's header loader fetches the header once the app is in the foreground, and again every reload interval. */
@RunWith(RobolectricTestRunner::class)
class HeaderLoaderTest {
    @get:Rule val folder = TemporaryFolder()

    @After fun stop() = StandInServer.stop()

    private fun await(done: () -> Boolean) = assertTrue(awaitMain(done = done))

    @Test
    fun timerRefreshesTheHeaderFromTheServer() {
        // Zone rules load once per JVM, from the assets of the app that AndroidThreeTen first saw: load them while this one's serve.
        org.threeten.bp.ZoneId.systemDefault()
        val data = folder.root.also { File("stubs/server/data").copyRecursively(it) }
        StandInServer.start(0, data)
        useApiDomain(StandInServer.baseUrl())
        val loader = GlobalContext.get().get<IHeaderLoader>()
        // Android creates the manifest's providers (androidx.startup's, which starts the process lifecycle); Robolectric leaves them out.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.buildActivity(Activity::class.java).setup()
        await { loader.cachedData?.nowcast?.headline == "Midday news is on now" }

        val header = File(data, "api/wbal/header.json")
        header.writeText(header.readText().replace("Midday news", "Evening news"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        await { loader.cachedData?.nowcast?.headline == "Evening news is on now" }
    }
}
