package com.torneren.android.app.activity

import android.content.Intent
import android.os.Looper
import com.torneren.android.app.R
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.domain.SetApiMode
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The full-screen video screen opened with a video's coid prepares its player with the video's stream. */
@RunWith(RobolectricTestRunner::class)
class FullScreenVideoActivityTest {

    @Test
    fun playerIsPreparedWithTheStreamOfTheCoid() {
        val koin = GlobalContext.get()
        koin.get<ApiModeStore>().setFeatureDomain("http://localhost:${StandInServer.start(0)}")
        koin.get<SetApiMode>().execute("feature")
        val intent = Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity::class.java).putExtra("itemId", 2001)
        val activity = Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.exo_fragment) as HTVBaseVideoPlayerFragment
        repeat(300) {
            if (fragment.player?.currentMediaItem == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        assertEquals("${StandInServer.baseUrl()}/media/water-main.m3u8",
            fragment.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
