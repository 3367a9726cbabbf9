package com.torneren.android.app.feed.views.utilitymap

import android.os.Looper
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.config.ViciniConfig
import com.elnefen.magnumapi.network.model.data.GeoPoint
import com.elnefen.utilitymap.data.UtilityMapApi
import com.elnefen.utilitymap.data.UtilityMapRemoteDataSource
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.feed.views.utilitymap.mapper.MapCategoryMapper
import com.torneren.android.app.feed.views.utilitymap.mapper.MapItemsMapper
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapState
import com.torneren.android.app.feed.views.utilitymap.userPreferences.UtilityMapInMemoryUserPreferences
import com.torneren.android.app.utils.AndroidDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class UtilityMapViewModelTest {
    private val base = StandInServer.start(0).let { StandInServer.baseUrl() }
    private val config = AppConfig(
        vicini = ViciniConfig(
            categories = listOf(
                ViciniConfig.MapCategories(id = "power", displayName = "Power Outages", defaultsOn = true),
                ViciniConfig.MapCategories(id = "traffic", displayName = "Traffic", defaultsOn = false),
            ),
            queryHandler = "$base/vicini/items", radius = 50, sort = "distance", maxResults = 20,
            defaultLocation = GeoPoint(39.29, -76.61),
        )
    )
    private val appConfigManager = object : AppConfigManager {
        override fun getAppConfig() = config
        override fun getAppConfigFlow() = MutableStateFlow(config)
        override fun initialize() = Unit
    }
    private val api = Retrofit.Builder().baseUrl("https://www.google.com")
        .addConverterFactory(GsonConverterFactory.create()).build().create(UtilityMapApi::class.java)
    private val viewModel = UtilityMapViewModel(
        AndroidDispatchers,
        GetUtilityMapItems("wbal", UtilityMapRemoteDataSource(api), MapItemsMapper()),
        GetViciniConfig(appConfigManager),
        UtilityMapInMemoryUserPreferences(),
        MapCategoryMapper(),
    )

    @After
    fun stop() = StandInServer.stop()

    private fun awaitState(id: String, done: (UtilityMapState) -> Boolean): UtilityMapState {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.getExistingStateForIdOrCreateNewOne(id).let { if (done(it)) return it }
            Thread.sleep(10)
        }
        error("map state not updated in time")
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
    }
}
