package com.torneren.android.app.feed

import com.torneren.android.layOutAtPhoneSize
import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.torneren.android.app.R
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.dewy.FeedDataResponse
import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.unit.StoryUnit
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.torneren.android.app.activity.HurricaneImageActivity
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.feed.custom.CustomFeedActivity
import com.torneren.android.app.feed.main.MainActivity
import com.torneren.android.app.feed.weather.WeatherActivity
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.torneren.android.app.support.events.HeaderDataUpdatedEvent
import com.torneren.android.app.support.events.postStickyEvent
import com.torneren.android.app.utils.location.IActiveZipTracker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The feed screens load their feed from the content API (the stand-in server) and draw its units. */
@RunWith(RobolectricTestRunner::class)
class FeedScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before fun server() {
        useApiDomain("http://localhost:${StandInServer.start(0)}")
    }

    @After fun stop() = StandInServer.stop()

    private fun await(done: () -> Boolean) = assertTrue(awaitMain(done = done))

    /** Runs the app until the list shows [feedType], then lays every row out (binding each unit's holder). */
    private fun shownFeed(activity: Activity, listId: Int, feedType: String): FeedListAdapter {
        val list = activity.findViewById<RecyclerView>(listId)
        val adapter = list.adapter as FeedListAdapter
        await { adapter.feedType == feedType }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
        return adapter
    }

    @Test
    fun mainFeedShowsItsUnitsAndFollowsTheChosenZip() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val adapter = shownFeed(main.get(), R.id.mainFeedRecycler, "main")
        assertTrue(adapter.itemCount > 10)
        assertTrue((0 until adapter.itemCount).map { adapter.getItemViewType(it) }.toSet().size > 8)
        // The change-location screen makes the chosen zip the active one; back on the feed, its weather shows.
        GlobalContext.get().get<IActiveZipTracker>().onUserManuallyInputtedZip("21401")
        main.pause().resume()
        await { adapter.weatherData?.city == "Annapolis" }
        // Pull to refresh reloads the feed at once, with the weather of the active zip.
        GlobalContext.get().get<IActiveZipTracker>().onUserManuallyInputtedZip("21204")
        val refresh = main.get().findViewById<SwipeRefreshLayout>(R.id.mainFeedRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await { adapter.weatherData?.city == "Towson" }
        // HeaderLoader hands a new header to the app bar as a sticky event; its alerts fill the tray's alert carousel.
        // The header's weather is that of the active zip: Annapolis, with two alerts in the stand-in's weather.
        GlobalContext.get().get<IActiveZipTracker>().onUserManuallyInputtedZip("21401")
        postStickyEvent(HeaderDataUpdatedEvent((runBlocking { Api.getInstance().getHeader() } as Success).data))
        val pager = main.get().findViewById<ViewPager2>(R.id.alertsCarouselPager)
        await { (pager.adapter?.itemCount ?: 0) > 0 }
        // Its last slide is the one the header adds for the weather's alerts.
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        await { shows(main.get().window.decorView, "There are currently 2 active weather alerts") }
        // The next header, for Baltimore with one alert, has as many slides; the pages show its alerts.
        GlobalContext.get().get<IActiveZipTracker>().onUserManuallyInputtedZip("21201")
        postStickyEvent(HeaderDataUpdatedEvent((runBlocking { Api.getInstance().getHeader() } as Success).data))
        await { shows(main.get().window.decorView, "There is currently 1 active weather alert") }
    }

    /** Lays the screen out and tells whether a view of it shows [text]. */
    private fun shows(root: View, text: String): Boolean {
        layOutAtPhoneSize(root)
        fun find(view: View): Boolean = (view as? TextView)?.text?.toString() == text ||
            view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) }
        return find(root)
    }

    /** Opens the main feed and taps the filmstrip cell titled [title]. */
    private fun tapFilmstripCell(title: String) {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shownFeed(main, R.id.mainFeedRecycler, "main")
        val list = main.findViewById<RecyclerView>(R.id.mainFeedRecycler)
        val cells = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.recycler_view) }
            .flatMap { strip -> (0 until strip.childCount).map { strip.getChildAt(it) } }
        cells.first { it.findViewById<TextView>(R.id.gridBoxTitleTv)?.text == title }.performClick()
    }

    @Test
    fun hurricaneFilmstripItemOpensTheHurricaneScreen() {
        tapFilmstripCell("Forecast track: Ana reaches the coast Friday night")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(HurricaneImageActivity::class.java.name, intent.component?.className)
        val item = intent.getSerializableExtra("hurricaneMedia") as MediaStub
        assertEquals("Example TV Weather", item.copyright)
        assertTrue(item.crops.orEmpty().isNotEmpty())
    }

    @Test
    fun filmstripThatDoesNotScrollOpensItsStory() {
        tapFilmstripCell("Crews at the scene of the water main break")
        val story = shadowOf(app).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, story.component?.className)
        assertEquals(2001, story.getIntExtra("itemId", 0))
    }

    @Test
    fun errorViewShowsWhenTheApiFailsAndItsTapReloads() {
        useApiDomain("http://localhost:1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { main.errorView.visibility == View.VISIBLE }
        // The API is back: a tap on the error view loads the feed.
        useApiDomain(StandInServer.baseUrl())
        main.errorView.performClick()
        await { (main.recyclerView.adapter as FeedListAdapter).feedType == "main" }
        assertTrue(!main.isFinishing && main.recyclerView.visibility == View.VISIBLE)
    }

    @Test
    fun weatherAndSectionFeedsOpenForTheirEndpoints() {
        // Weather units come with the weather of a zip: a user who has chosen one.
        GlobalContext.get().get<IActiveZipTracker>().onUserManuallyInputtedZip("21201")
        val weather = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        assertTrue(shownFeed(weather, R.id.weatherFeedRecycler, "weather").itemCount > 4)
        // The location field names the place whole.
        assertEquals("Baltimore (21201)", weather.findViewById<EditText>(R.id.zipSearchEdit).text.toString())
        // Navigator.startFeedActivity opens a section feed with its endpoint and ad tag.
        val intent = Intent(app, CustomFeedActivity::class.java).putExtra("feedType", "weather").putExtra("adTag", "wx")
        val section = Robolectric.buildActivity(CustomFeedActivity::class.java, intent).setup().get()
        assertTrue(shownFeed(section, R.id.mainFeedRecycler, "weather").itemCount > 4)
    }

    @Test
    fun aMisshapenUnitIsDroppedAndTheRestOfTheFeedParses() {
        // The content API's converter reads the feed with AppGson.CUSTOM; the first story's media is a string, not an object.
        val json = """{"type": "main", "units": [{"type": "story", "media": "c-1000"}, {"type": "story", "media": {"coid": 1000, "title": "Water main break"}}]}"""
        val units = AppGson.CUSTOM.fromJson(json, FeedDataResponse::class.java).units!!
        assertNull(units[0])
        assertEquals(1000, (units[1] as StoryUnit).media?.coid)
    }
}
