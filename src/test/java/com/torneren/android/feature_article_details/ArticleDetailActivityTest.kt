package com.torneren.android.feature_article_details

import com.torneren.android.bringAppToForeground
import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.torneren.android.app.activity.FullScreenVideoActivity
import com.torneren.android.app.application.appconfig.AppConfigManager
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.torneren.android.app.notification_router.NotificationRouterActivity
import com.torneren.android.feature_article_details.ui.viewholders.EmbeddedMediaViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.GrafViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.ListicleViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.VideoHeaderViewHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ArticleDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The story screen opened on the stand-in's story [coid]: its controller and the holders its list shows. */
    private fun openStory(coid: Int, height: Int = 5000): Pair<ActivityController<ArticleDetailActivity>, List<RecyclerView.ViewHolder>> {
        val controller = Robolectric.buildActivity(ArticleDetailActivity::class.java, ArticleDetailActivity.createIntent(app, coid)).create().start().resume()
        val list = controller.get().findViewById<RecyclerView>(R.id.articleRecyclerView)!!
        awaitMain(300) { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, height); idle()
        return controller to (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    @After fun stop() = StandInServer.stop()

    @Test
    fun storyOpenedByIdShowsHeaderAndBodyAndIsRecordedInHistory() {
        val koin = GlobalContext.get()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        val (controller, holders) = openStory(1000)
        val header = holders.first() as VideoHeaderViewHolder
        assertEquals("Water main break closes downtown street", header.binding.articleTitleTv.text.toString())
        val grafs = holders.filterIsInstance<GrafViewHolder>().map { it.itemView.findViewById<TextView>(R.id.grafTv)?.text.toString() }
        assertTrue(grafs.toString(), grafs.any { it.startsWith("A 20-inch water main broke") })

        controller.pause().stop()
        val history = koin.get<ArticlesViewedRepository>()
        awaitMain(300) { runBlocking { history.getViewHistory() }.any { it.coid == 1000 } }
        assertTrue(runBlocking { history.getViewHistory() }.any { it.coid == 1000 })
    }

    @Test
    fun tappedEmbeddedVideoOpensItsAppLinkThroughTheRouter() {
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        val embeds = openStory(1000).second.filterIsInstance<EmbeddedMediaViewHolder>()
        embeds.first { it.itemView.findViewById<TextView>(R.id.embeddedMediaTextTv).text.startsWith("Watch:") }.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("wbal://content/video/2001"), intent.data)
        assertEquals(NotificationRouterActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
    }

    @Test
    fun contentLinkInStoryTextOpensThatContent() {
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        val graf = openStory(1000).second.filterIsInstance<GrafViewHolder>()
            .map { it.itemView.findViewById<TextView>(R.id.grafTv)!! }.first { it.text.startsWith("A 20-inch") }
        val text = graf.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(graf)

        val started = shadowOf(app)
        awaitMain(300) { started.peekNextStartedActivity() != null }
        val story = started.nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, story.component!!.className)
        assertEquals(2001, story.getIntExtra("itemId", 0))
    }

    @Test
    fun storyOnTheUtilityMapShowsItsMapLink() {
        val koin = GlobalContext.get()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        // The app comes to the foreground, so the app config (with the utility map's eligibility URL) is loaded from the stand-in.
        bringAppToForeground()
        awaitMain { koin.get<AppConfigManager>().appConfig?.vicini?.eligibility?.startsWith(StandInServer.baseUrl()) == true }
        val header = openStory(1000).second.first() as VideoHeaderViewHolder
        assertEquals(View.VISIBLE, header.binding.viciniEligibilityView.root.visibility)
    }

    @Test
    fun listicleShowsItsItemsAndItsVideoItemPlays() {
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        val items = openStory(4001, height = 20000).second.filterIsInstance<ListicleViewHolder>()
        assertEquals(listOf("Spot 1", "Spot 2", "Spot 3", "Harbor lights from above"), items.map { it.itemView.findViewById<TextView>(R.id.articleTitleTv).text.toString() })
        items.last().itemView.findViewById<View>(torneren.android.feature_common.R.id.headerOverlayContainer).performClick()
        val video = shadowOf(app).nextStartedActivity
        assertEquals(FullScreenVideoActivity::class.java.name, video.component!!.className)
        assertEquals(2002, (video.getSerializableExtra("serializableVideo") as DetailContent).coid)
    }
}
