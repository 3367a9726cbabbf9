/*
 * Exercises the nowcast feature through the header data the app loads from StandInServer. The
 * first test copies the server's data folder so it can edit header.json. Adding a DAI asset id
 * must make NowcastViewModel emit PlayWithDAI built from the header's nowcast fields. Removing the
 * nowcast block and refreshing the loader must then make it emit FinishActivity. The second test
 * opens NowcastActivity on the unchanged data and checks that its Media3 player loads the live
 * stream and its tracks.
 */
package com.torneren.android.feature_nowcast

import com.torneren.android.bringAppToForeground
import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import com.google.gson.JsonParser
import com.torneren.android.app.data.IHeaderLoader
import com.torneren.android.feature_nowcast.presentation.Event
import com.torneren.android.feature_nowcast.presentation.NowcastViewModel
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment
import com.torneren.android.feature_nowcast.ui.NowcastActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class NowcastViewModelTest {
    /**
     * A new folder for each test, deleted afterwards, so edits to the copied data never reach the
     * files under stubs.
     */
    @get:Rule val folder = TemporaryFolder()

    @After fun stop() = StandInServer.stop()

    @Test
    fun liveNewscastWithADaiAssetPlaysThroughDaiAndNoNewscastClosesTheScreen() {
        val koin = GlobalContext.get()
        // The whole data folder is copied into the temporary root, which then serves as the
        // server's data directory.
        val data = folder.root.also { File("stubs/server/data").copyRecursively(it) }
        val headerFile = File(data, "api/wbal/header.json")
        val header = JsonParser.parseString(headerFile.readText()).asJsonObject
        // The asset id is added under the nowcast object; the loaded header exposes it as
        // googleDaiAssetIdApps.
        header.getAsJsonObject("nowcast").addProperty("google_dai_asset_id_apps", "asset-1")
        headerFile.writeText(header.toString())
        // Passing the edited copy makes the server serve the changed header file.
        StandInServer.start(0, data)
        useApiDomain(StandInServer.baseUrl())
        val loader = koin.get<IHeaderLoader>()
        // The app comes to the foreground (the header is fetched only then).
        bringAppToForeground()
        // The wait targets the asset id itself, so it passes only once the edited header is
        // loaded; check throws with the message if time runs out.
        check(awaitMain { loader.cachedData?.nowcast?.googleDaiAssetIdApps != null }) { "no header in time" }
        val viewModel = koin.get<NowcastViewModel>()
        // The event is expected in events.value right after initialize, with no idling in between.
        viewModel.initialize()
        val dai = viewModel.events.value as Event.PlayWithDAI
        assertEquals("asset-1", dai.daiInputParams.daiAssetId)
        assertEquals(StandInServer.baseUrl() + "/media/live.m3u8?hlsver=6", dai.daiInputParams.playlistItem.url)
        assertEquals(listOf("Live Now", "Midday news is on now"), dai.daiInputParams.playlistItem.let { listOf(it.title, it.subtitle) })
        assertEquals(mapOf("description_url" to "http://www.example.org/nowcast"), dai.daiInputParams.adTagParams)
        assertEquals("0000", dai.daiInputParams.networkCode)

        // Without a newscast in the header data the screen closes.
        header.remove("nowcast")
        headerFile.writeText(header.toString())
        // The file is rewritten while the server runs, and triggerUpdate fetches it again. The
        // wait ends once the cached header has no nowcast.
        loader.triggerUpdate()
        check(awaitMain { loader.cachedData?.nowcast == null }) { "no new header in time" }
        viewModel.initialize()
        assertEquals(Event.FinishActivity, viewModel.events.value)
    }

    @Test
    fun screenPlaysTheNewscastOfTheHeaderDataWithMedia3() {
        val koin = GlobalContext.get()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        // Wraps awaitMain in check, so a timeout fails with a message naming what was awaited.
        fun await(what: String, done: () -> Boolean) = check(awaitMain(done = done)) { "no $what in time" }
        // The app comes to the foreground (the header is fetched only then), as from any other screen.
        bringAppToForeground()
        await("header") { koin.get<IHeaderLoader>().cachedData?.nowcast != null }
        val activity = Robolectric.buildActivity(NowcastActivity::class.java).setup().get()
        // The player fragment lives in exo_fragment; its player gets a media item only later,
        // hence the wait that follows.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.exo_fragment) as HTVBaseVideoPlayerFragment
        await("media item") { fragment.player?.currentMediaItem != null }
        val player = fragment.player!!
        assertEquals(StandInServer.baseUrl() + "/media/live.m3u8?hlsver=6", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Non-empty tracks show that the stream itself was reached and read, not only that it was
        // queued.
        await("stream's track") { !player.currentTracks.isEmpty }
    }
}
