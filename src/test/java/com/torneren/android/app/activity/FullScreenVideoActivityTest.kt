package com.torneren.android.app.activity

import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import android.content.Intent
import com.torneren.android.app.R
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer

/** The full-screen video screen opened with a video's coid prepares its player with the video's stream. */
@RunWith(RobolectricTestRunner::class)
class FullScreenVideoActivityTest {

    @Test
    fun playerIsPreparedWithTheStreamOfTheCoid() {
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        val intent = Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity::class.java).putExtra("itemId", 2001)
        val activity = Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.exo_fragment) as HTVBaseVideoPlayerFragment
        awaitMain(300) { fragment.player?.currentMediaItem != null }
        assertEquals("${StandInServer.baseUrl()}/media/water-main.m3u8",
            fragment.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
