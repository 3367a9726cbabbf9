package com.torneren.android.app.feed.views.utilitymap

import com.torneren.android.bringAppToForeground
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapState
import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class UtilityMapViewModelTest {
    private val koin = GlobalContext.get()
    private val viewModel = useApiDomain("http://localhost:${StandInServer.start(0)}").let {
        // The app comes to the foreground, so the app config (with the utility map's categories and URLs) is loaded from the stand-in.
        bringAppToForeground()
        check(awaitMain { koin.get<AppConfigManager>().appConfig?.vicini?.queryHandler?.startsWith(StandInServer.baseUrl()) == true }) { "no app config in time" }
        koin.get<UtilityMapViewModel>()
    }

    /** What the app reports through its log at warning level or above (the view model logs a failed load and goes on). */
    private val warnings = mutableListOf<String>().also { seen ->
        Timber.plant(object : Timber.Tree() {
            override fun isLoggable(tag: String?, priority: Int) = priority >= android.util.Log.WARN
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                synchronized(seen) { seen += "${message.lineSequence().first()}: $t" }
            }
        })
    }

    @After
    fun stop() {
        Timber.uprootAll()
        StandInServer.stop()
    }

    /** Waits up to the app's own request timeouts (10 s to connect, 10 s to read), as a loaded machine may need. */
    private fun awaitState(id: String, done: (UtilityMapState) -> Boolean): UtilityMapState {
        check(awaitMain(2500) { done(viewModel.getExistingStateForIdOrCreateNewOne(id)) }) {
            "map state not updated in time; the app's utility map warnings: " + synchronized(warnings) { warnings.filter { "utility map" in it } }
        }
        return viewModel.getExistingStateForIdOrCreateNewOne(id)
    }

    @Test
    fun itemsOfTheCheckedCategoriesAndFiltersKeptForTheNextMap() {
        val initial = viewModel.getExistingStateForIdOrCreateNewOne("feed-map")
        assertEquals(listOf(true, false), initial.categories.map { it.checked })
        val loaded = awaitState("feed-map") { it.mapItems.isNotEmpty() }
        assertEquals(listOf(1000, 1001), loaded.mapItems.map { it.contentId })

        viewModel.applyFilters(loaded.categories.map { it.copy(checked = it.id == "traffic") })
        assertEquals(listOf("Crash on I-83 southbound"), awaitState("feed-map") { it.mapItems.size == 1 }.mapItems.map { it.title })
        // A map opened afterwards starts with the filters the user applied.
        assertEquals(listOf(false, true), viewModel.getExistingStateForIdOrCreateNewOne("full-map").categories.map { it.checked })

        // Resetting reloads each map's items with the default categories and keeps those for the next map.
        viewModel.resetFilters()
        assertEquals(listOf(1000, 1001), awaitState("feed-map") { it.mapItems.size == 2 }.mapItems.map { it.contentId })
        assertEquals(listOf(true, false), viewModel.getExistingStateForIdOrCreateNewOne("next-map").categories.map { it.checked })
    }
}
