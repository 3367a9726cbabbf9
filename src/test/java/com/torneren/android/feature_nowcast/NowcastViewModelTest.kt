package com.torneren.android.feature_nowcast

import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.data.HeaderAlertsData
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.elnefen.magnumapi.network.model.type.NowcastMode
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.ccpa.CCPARepositoryImpl
import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource
import com.torneren.android.app.data.IHeaderLoader
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.feature_nowcast.domain.GetNowcastPlaybackData
import com.torneren.android.feature_nowcast.presentation.Event
import com.torneren.android.feature_nowcast.presentation.NowcastViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment
import com.torneren.android.feature_nowcast.ui.NowcastActivity
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class NowcastViewModelTest {
    private var nowcast: NowcastData? = null
    private val headerLoader = object : IHeaderLoader {
        override val cachedData get() = HeaderAlertsData(null, null, nowcast)
        override fun initialize() = Unit
        override fun triggerUpdate() = Unit
    }
    private val ccpaStore = object : CCPALocalDataSource {
        override var ccpaRdp = 0
        override var ccpaUSPrivacyString: String? = null
        override var iabGppHdrVersion: String? = null
        override var iabGppHdrSections: String? = null
        override var iabGppHdrGppString: String? = null
        override var iabGppSID: String? = null
        override var iabGppUsnatGppSID: String? = null
        override var ketchUniqueId: String? = null
    }
    private val config = AppConfig(dfpAdPrefix = "/1234/station")
    private val appConfigManager = object : AppConfigManager {
        override fun getAppConfig() = config
        override fun getAppConfigFlow() = MutableStateFlow(config)
        override fun initialize() = Unit
    }
    private val viewModel = NowcastViewModel(
        AndroidDispatchers, "News App",
        GetNowcastPlaybackData(CCPARepositoryImpl(ccpaStore), headerLoader, "www.example.com", appConfigManager)
    )

    @Test
    fun liveNewscastWithAnAssetPlaysWithDaiOnDemandPlaysItsStream() {
        nowcast = NowcastData(mode = NowcastMode.live, stream = "https://video.example.com/live.m3u8", googleDaiAssetIdApps = "asset-1")
        viewModel.initialize()
        val dai = viewModel.events.value as Event.PlayWithDAI
        assertEquals("asset-1", dai.daiInputParams.daiAssetId)
        assertEquals("https://video.example.com/live.m3u8?hlsver=6", dai.daiInputParams.playlistItem.url)
        assertEquals(listOf("NOWCAST", "News App"), dai.daiInputParams.playlistItem.let { listOf(it.title, it.subtitle) })
        assertEquals(mapOf("description_url" to "http://www.example.com/nowcast"), dai.daiInputParams.adTagParams)
        assertEquals("1234", dai.daiInputParams.networkCode)

        nowcast = NowcastData(mode = NowcastMode.demand, title = "Midday", stream = "https://video.example.com/vod.mp4", metadata = Meta(prerollVod = "vod-tag"))
        viewModel.initialize()
        val play = viewModel.events.value as Event.Play
        assertEquals(false, play.isLiveOrUpcoming)
        assertEquals("vod-tag", play.playlist.prerollTag)
        assertEquals("https://video.example.com/vod.mp4", play.playlist.items.single().url)

        // Without a newscast in the header data the screen closes.
        nowcast = null
        viewModel.initialize()
        assertEquals(Event.FinishActivity, viewModel.events.value)
    }

    @Test
    fun screenPlaysTheNewscastOfTheHeaderDataWithMedia3() {
        val koin = GlobalContext.get()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        fun await(what: String, done: () -> Boolean) = check(awaitMain(done = done)) { "no $what in time" }
        // The app comes to the foreground (the header is fetched only then), as from any other screen.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        await("header") { koin.get<IHeaderLoader>().cachedData?.nowcast != null }
        val activity = Robolectric.buildActivity(NowcastActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.exo_fragment) as HTVBaseVideoPlayerFragment
        await("media item") { fragment.player?.currentMediaItem != null }
        val player = fragment.player!!
        assertEquals(StandInServer.baseUrl() + "/media/live.m3u8?hlsver=6", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        await("stream's track") { !player.currentTracks.isEmpty }
    }
}
