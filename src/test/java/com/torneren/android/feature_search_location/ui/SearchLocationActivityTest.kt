package com.torneren.android.feature_search_location.ui

import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.feature_search_location.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Change location: a found zip is a row whose tap makes it the feed's zip. */
@RunWith(RobolectricTestRunner::class)
class SearchLocationActivityTest {
    private val config = GlobalContext.get().get<AppConfigManager>()

    @Before fun server() = useApiDomain("http://localhost:${StandInServer.start(0)}")

    @After fun stop() = StandInServer.stop()

    private fun await(done: () -> Boolean) = assertTrue(awaitMain(done = done))

    @Test
    fun aFoundZipIsARowWhoseTapMakesItTheActiveZip() {
        // Android creates the manifest's providers (androidx.startup's, which starts the process lifecycle); Robolectric leaves them out.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val screen = Robolectric.buildActivity(SearchLocationActivity::class.java).setup().get()
        // The app config, with the search address, comes from the stand-in once the app is in the foreground.
        await { config.appConfig?.zippyUrl?.startsWith(StandInServer.baseUrl()) == true }
        screen.findViewById<SearchView>(R.id.searchView).setQuery("21401", false)
        val list = screen.findViewById<RecyclerView>(R.id.locationsRecyclerView)
        await { list.adapter?.itemCount == 1 }
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        assertEquals("21401", GlobalContext.get().get<IActiveZipTracker>().activeZip)
        assertTrue(screen.isFinishing)
    }
}
