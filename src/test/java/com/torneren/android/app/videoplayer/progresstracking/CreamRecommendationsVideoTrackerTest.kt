package com.torneren.android.app.videoplayer.progresstracking

import com.torneren.android.bringAppToForeground
import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import android.content.Intent
import com.torneren.android.app.R
import com.torneren.android.app.activity.FullScreenVideoActivity
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer

/**
 * The full-screen video screen opened with a video's coid plays the video's stream, and while it plays the player's Cream
 * tracker appends the station's recommendations to its playlist.
 */
@RunWith(RobolectricTestRunner::class)
class CreamRecommendationsVideoTrackerTest {
    @After fun stop() = StandInServer.stop()

    @Test
    fun playingFirstVideoGetsRecommendationsAppended() {
        val koin = GlobalContext.get()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        // The app comes to the foreground, so the app config (with the recommendations URL) is loaded from the stand-in.
        bringAppToForeground()
        awaitMain { koin.get<AppConfigManager>().appConfig?.videoRecommendations?.url?.startsWith(StandInServer.baseUrl()) == true }
        val intent = Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity::class.java).putExtra("itemId", 2001)
        val activity = Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.exo_fragment) as HTVBaseVideoPlayerFragment
        awaitMain { fragment.currentPlaylist.size > 1 }
        assertEquals("${StandInServer.baseUrl()}/media/water-main.m3u8", fragment.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(listOf(2001, 2002, 1002), fragment.currentPlaylist.map { it.id })
    }
}
