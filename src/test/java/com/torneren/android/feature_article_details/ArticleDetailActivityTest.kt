/*
 * Drives the story screen end to end against StandInServer. Each test points the API domain at a
 * newly started server, opens ArticleDetailActivity for a story id through openStory, then acts on
 * the view holders the list laid out. The tests cover header and body text, the viewed-story
 * history, embedded-video and in-text links, the map link that depends on the app config, and
 * listicle items. They also cover the video player's retry after a failed stream, captions,
 * orientation switch and playlist. The @After hook stops the server after every test.
 */
package com.torneren.android.feature_article_details

import com.torneren.android.bringAppToForeground
import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.ui.PlayerView
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.torneren.android.app.activity.FullScreenVideoActivity
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment
import com.torneren.android.app.application.appconfig.AppConfigManager
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.torneren.android.app.notification_router.NotificationRouterActivity
import com.torneren.android.feature_article_details.ui.viewholders.EmbeddedMediaViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.GrafViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.ListicleViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.VideoHeaderViewHolder
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import server.StandInServer
import com.torneren.android.app.R as AppR

@RunWith(RobolectricTestRunner::class)
class ArticleDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Runs the tasks already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The story screen opened on the stand-in's story [coid]: its controller and the holders its list shows. */
    private fun openStory(coid: Int, height: Int = 5000): Pair<ActivityController<ArticleDetailActivity>, List<RecyclerView.ViewHolder>> {
        // The controller is returned so callers can later pause, stop or reconfigure this same
        // activity instance.
        val controller = Robolectric.buildActivity(ArticleDetailActivity::class.java, ArticleDetailActivity.createIntent(app, coid)).create().start().resume()
        val list = controller.get().findViewById<RecyclerView>(R.id.articleRecyclerView)!!
        // The list fills only after the story has been fetched, so this waits until the adapter
        // holds items.
        awaitMain(300) { (list.adapter?.itemCount ?: 0) > 0 }
        // Views are not laid out on their own here, so the list is measured and laid out by hand,
        // 1080 wide and height tall. Only children that fit this height are created, which is why
        // the listicle test passes 20000.
        list.measure(0, 0); list.layout(0, 0, 1080, height); idle()
        // Only attached children are mapped, so holders below the laid-out height are missing from
        // the result.
        return controller to (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    @After fun stop() = StandInServer.stop()

    @Test
    fun storyOpenedByIdShowsHeaderAndBodyAndIsRecordedInHistory() {
        val koin = GlobalContext.get()
        // The value start returns is the port the server listens on, and it becomes the domain the
        // app fetches from.
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        val (controller, holders) = openStory(1000)
        // The cast requires story 1000 to open with a video header.
        val header = holders.first() as VideoHeaderViewHolder
        assertEquals("Water main break closes downtown street", header.binding.articleTitleTv.text.toString())
        val grafs = holders.filterIsInstance<GrafViewHolder>().map { it.itemView.findViewById<TextView>(R.id.grafTv)?.text.toString() }
        assertTrue(grafs.toString(), grafs.any { it.startsWith("A 20-inch water main broke") })

        // The history entry is expected only after the screen pauses and stops. It is written off
        // the main thread, so the next step polls for it.
        controller.pause().stop()
        val history = koin.get<ArticlesViewedRepository>()
        // getViewHistory suspends, hence runBlocking; the poll repeats until coid 1000 is listed.
        awaitMain(300) { runBlocking { history.getViewHistory() }.any { it.coid == 1000 } }
        assertTrue(runBlocking { history.getViewHistory() }.any { it.coid == 1000 })
    }

    @Test
    fun tappedEmbeddedVideoOpensItsAppLinkThroughTheRouter() {
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        val embeds = openStory(1000).second.filterIsInstance<EmbeddedMediaViewHolder>()
        // The embed whose caption starts with "Watch:" is the video, and tapping its item view
        // must start a VIEW intent.
        embeds.first { it.itemView.findViewById<TextView>(R.id.embeddedMediaTextTv).text.startsWith("Watch:") }.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("wbal://content/video/2001"), intent.data)
        // resolveActivity consults the manifest, so this proves the app-link URI is claimed by
        // NotificationRouterActivity inside the app.
        assertEquals(NotificationRouterActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
    }

    @Test
    fun contentLinkInStoryTextOpensThatContent() {
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        val graf = openStory(1000).second.filterIsInstance<GrafViewHolder>()
            .map { it.itemView.findViewById<TextView>(R.id.grafTv)!! }.first { it.text.startsWith("A 20-inch") }
        // single() fails the test unless the paragraph holds exactly one clickable span.
        val text = graf.text as Spanned
        // Calling onClick directly avoids having to find the span's touch position in the laid-out
        // text.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(graf)

        val started = shadowOf(app)
        // The start may come after more main-looper work, so peek checks for it without consuming
        // it; nextStartedActivity then takes it.
        awaitMain(300) { started.peekNextStartedActivity() != null }
        val story = started.nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, story.component!!.className)
        // itemId must carry the linked content's id, 2001.
        assertEquals(2001, story.getIntExtra("itemId", 0))
    }

    @Test
    fun storyOnTheUtilityMapShowsItsMapLink() {
        val koin = GlobalContext.get()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        // The app comes to the foreground, so the app config (with the utility map's eligibility URL) is loaded from the stand-in.
        bringAppToForeground()
        // The test waits until the eligibility URL points at this server before opening the story,
        // so the header is built with the config in place.
        awaitMain { koin.get<AppConfigManager>().appConfig?.vicini?.eligibility?.startsWith(StandInServer.baseUrl()) == true }
        val header = openStory(1000).second.first() as VideoHeaderViewHolder
        // The map link is an included layout, so its visibility is read from its root.
        assertEquals(View.VISIBLE, header.binding.viciniEligibilityView.root.visibility)
    }

    @Test
    fun listicleShowsItsItemsAndItsVideoItemPlays() {
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        // A height of 20000 lets all four listicle items, the video entry included, be laid out as
        // children.
        val items = openStory(4001, height = 20000).second.filterIsInstance<ListicleViewHolder>()
        assertEquals(listOf("Spot 1", "Spot 2", "Spot 3", "Harbor lights from above"), items.map { it.itemView.findViewById<TextView>(R.id.articleTitleTv).text.toString() })
        // The last item is the video entry. Clicking its header overlay must open the full-screen
        // player with the video passed as a serializable DetailContent.
        items.last().itemView.findViewById<View>(torneren.android.feature_common.R.id.headerOverlayContainer).performClick()
        val video = shadowOf(app).nextStartedActivity
        assertEquals(FullScreenVideoActivity::class.java.name, video.component!!.className)
        assertEquals(2002, (video.getSerializableExtra("serializableVideo") as DetailContent).coid)
    }

    @Test
    fun playerControlsRetryAFailedStreamSwitchCaptionsTurnTheScreenAndPlayAnotherVideo() {
        // The port is kept so the server can later be started again at the same address that the
        // stream URL already uses.
        val port = StandInServer.start(0)
        useApiDomain("http://localhost:$port")
        val (controller, holders) = openStory(2002)
        // The device is online (a story's video plays only then); the stand-in goes down, so the stream fails.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        StandInServer.stop()
        (holders.first() as VideoHeaderViewHolder).binding.topImageContainer.performClick()
        // The player fragment is looked up only after the header tap, which fills the videoHover
        // container.
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.videoHover) as HTVBaseVideoPlayerFragment
        fun view(id: Int) = fragment.requireView().findViewById<View>(id)
        // The player's clock moves on with the looper's.
        fun playUntil(done: () -> Boolean) = assertTrue((0 until 100).any { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(20); done() })
        playUntil { view(AppR.id.errorContainer).isVisible }

        // With the server back at the same port, the stream URL is reachable again, so the refresh
        // button's retry can load it.
        StandInServer.start(port)
        view(AppR.id.buttonRefresh).performClick()
        // The error view must hide right at the tap, before playback makes any progress.
        assertFalse(view(AppR.id.errorContainer).isVisible)
        // The captions button must be visible as well before the test taps it.
        playUntil { fragment.player?.playbackState == Player.STATE_READY && view(AppR.id.closedCaptionsButton).isVisible }

        // The phone's caption setting is off: CC on selects the clip's English captions (the button's on state) and
        // shows their cues, CC off hides them.
        fun cues() = ReflectionHelpers.getField<List<Cue>>((view(AppR.id.player_view) as PlayerView).subtitleView, "cues").map { it.text.toString() }
        view(AppR.id.closedCaptionsButton).performClick()
        playUntil { cues().isNotEmpty() }
        // Every shown cue must be a line of the clip's WebVTT file, read from the server data
        // folder relative to the working directory.
        assertTrue(cues().toString(), File("stubs/server/data/media/forecast.vtt").readLines().containsAll(cues()))
        assertTrue(fragment.trackSelectionHelper!!.isCaptionsEnabled(fragment.player!!))
        view(AppR.id.closedCaptionsButton).performClick()
        // Turning captions off is confirmed both by the cues emptying and by the track-selection
        // helper reporting captions disabled.
        playUntil { cues().isEmpty() && !fragment.trackSelectionHelper!!.isCaptionsEnabled(fragment.player!!) }

        // The device turns as asked: the screen is recreated, in landscape with the video alone and full screen.
        fun turn(qualifier: String) { RuntimeEnvironment.setQualifiers(qualifier); controller.configurationChange() }
        view(AppR.id.enterFullscreenButton).performClick()
        // The fullscreen button only requests landscape; the configuration stays portrait until
        // turn changes it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().requestedOrientation)
        turn("+land")
        // The landscape layout has no articleRecyclerView, so a null lookup shows the player is
        // alone on screen.
        assertEquals(null, controller.get().findViewById<View>(R.id.articleRecyclerView))
        // Kotlin's infix and binds tighter than !=, so only the FULLSCREEN bit of
        // systemUiVisibility is tested.
        assertTrue(controller.get().findViewById<View>(android.R.id.content).systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        assertTrue(view(AppR.id.exitFullscreenButton).isVisible && !view(AppR.id.enterFullscreenButton).isVisible)
        view(AppR.id.exitFullscreenButton).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().requestedOrientation)
        turn("+port")
        // The story's list is back, with the video over its header (the header's thumbnail hidden under it).
        val list = controller.get().findViewById<RecyclerView>(R.id.articleRecyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 5000); idle()
        // The header's thumbnail stays hidden because the video remains over it after the turn
        // back.
        assertFalse((list.getChildViewHolder(list.getChildAt(0)) as VideoHeaderViewHolder).binding.topImageContainer.isVisible)
        assertTrue(view(AppR.id.enterFullscreenButton).isVisible && !view(AppR.id.exitFullscreenButton).isVisible)

        view(AppR.id.showPlaylistBt).performClick()
        // The overlay's first two rows must show the titles of the next two videos.
        assertEquals(listOf("Friday storm timing", "Weekend outlook"), listOf(AppR.id.playlistOverlay_itemOne, AppR.id.playlistOverlay_itemTwo).map { (view(it) as TextView).text.toString() })
        view(AppR.id.playlistOverlay_itemTwo).performClick()
        // Picking a row must close the overlay at once, before the new video is ready.
        assertFalse(view(AppR.id.playlistOverlay).isVisible)
        playUntil { fragment.player?.playbackState == Player.STATE_READY }
        // The current media item must be the chosen video's stream on this server.
        assertEquals("${StandInServer.baseUrl()}/media/weekend-outlook.m3u8", fragment.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
