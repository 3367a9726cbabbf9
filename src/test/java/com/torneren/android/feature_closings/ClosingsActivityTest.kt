package com.torneren.android.feature_closings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.data.network.Api
import com.torneren.android.feature_closings.ui.ClosingsActivity
import com.torneren.android.standInApiService
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ClosingsActivityTest {
    @After
    fun stop() {
        StandInServer.stop()
    }

    @Test
    fun closingsScreenShowsTheListFromTheApi() {
        StandInServer.start(0)
        Api.init(standInApiService(), null, "http://", StandInServer.baseUrl().removePrefix("http://"), "wbal")
        // The app's Application has started Koin with the screen's module; Braze reporting is silent here.
        val braze = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BrazeAnalytics::class.java)) { _, _, _ -> null }
        loadKoinModules(module { single { braze as BrazeAnalytics } })
        val activity = Robolectric.buildActivity(ClosingsActivity::class.java).setup().get()
        var texts = emptyList<String>()
        repeat(300) {
            // Frames (and so the list's measure) come only as the looper's clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            texts = texts(activity.window.decorView)
            if ("Avalon Senior Center" in texts) return
            Thread.sleep(10)
        }
        assertTrue("closings not shown: $texts", false)
    }

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
