package com.torneren.android.feature_search_location.presentation

import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.app.utils.location.AddressResolver
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.IZipQueryRepository
import com.torneren.android.app.utils.location.LocationError
import com.torneren.android.app.utils.location.ZipQuery
import com.torneren.android.feature_search_location.data.LocationMapper
import com.torneren.android.feature_search_location.data.SearchLocationApi
import com.torneren.android.feature_search_location.data.SearchLocationRemoteDataSource
import com.torneren.android.feature_search_location.data.SearchLocationRepository
import com.torneren.android.feature_search_location.domain.GetCurrentLocation
import com.torneren.android.feature_search_location.domain.GetRecentLocations
import com.torneren.android.feature_search_location.domain.GetSearchLocationList
import com.torneren.android.feature_search_location.domain.LocationService
import com.torneren.android.feature_search_location.domain.RecentLocationsProviderImpl
import com.torneren.android.feature_search_location.domain.ZippyUrlProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.StandInServer
import java.lang.reflect.Proxy

/** Change location: recent zips, zip/city search through the stand-in, and the picked zip made active. */
@RunWith(RobolectricTestRunner::class)
class SearchLocationViewModelTest {
    private val zipCalls = mutableListOf<String>()
    private val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IActiveZipTracker::class.java)) { _, m, args ->
        zipCalls += "${m.name}:${args?.firstOrNull()}"; null
    } as IActiveZipTracker
    private var here: AddressResolver.Result? = null

    private fun viewModel(): SearchLocationViewModel {
        StandInServer.start(0)
        val api = Retrofit.Builder().baseUrl("https://www.google.com")
            .addConverterFactory(GsonConverterFactory.create()).build().create(SearchLocationApi::class.java)
        val mapper = LocationMapper()
        val search = GetSearchLocationList(AndroidDispatchers, SearchLocationRepository(SearchLocationRemoteDataSource(api)),
            object : ZippyUrlProvider { override fun invoke() = StandInServer.baseUrl() + "/zippy/search" }, mapper)
        val current = GetCurrentLocation(AndroidDispatchers, object : LocationService { override suspend fun getZip() = here }, mapper)
        val recents = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IZipQueryRepository::class.java)) { _, _, _ ->
            arrayListOf(ZipQuery("21401", "Annapolis, MD"))
        } as IZipQueryRepository
        return SearchLocationViewModel(AndroidDispatchers, search, current, GetRecentLocations(RecentLocationsProviderImpl(recents), mapper), tracker)
    }

    private fun <T> await(read: () -> T?): T {
        repeat(200) { ShadowLooper.idleMainLooper(); read()?.let { return it }; Thread.sleep(10) }
        error("no value")
    }

    @After fun stop() = StandInServer.stop()

    @Test
    fun searchPickAndCurrentLocation() {
        val vm = viewModel()
        vm.showCurrentAndRecentLocations()
        val start = await { vm.viewState.value as? SearchLocationViewState.ShowCurrentAndRecentLocations }
        assertEquals(null, start.currentLocation)
        assertEquals(listOf("21401"), start.recentZipLocations!!.map { it.zip })

        vm.searchLocation("Tow")
        assertEquals(listOf("Towson, MD"), await { (vm.viewState.value as? SearchLocationViewState.ShowSearchedLocationList)?.data }.map { it.formattedName })
        vm.searchLocation("2120")
        assertEquals("Baltimore, MD (21201)", await { (vm.viewState.value as? SearchLocationViewState.ShowSearchedLocationList)?.data }.first().formattedName)
        vm.searchLocation("zzz")
        await { vm.viewState.value as? SearchLocationViewState.ShowEmptyListMessage }

        vm.selectZip("21204")
        assertEquals(listOf("onUserManuallyInputtedZip:21204"), zipCalls)
        assertTrue(vm.events.value is SearchLocationEvent.CloseActivity)

        vm.getDeviceLocationZip()
        assertEquals(LocationError.FAILED_TO_GET_LOCATION, await { vm.events.value as? SearchLocationEvent.ShowLocationErrorMessage }.errorType)
        here = AddressResolver.Result("21201", "Baltimore", "MD")
        vm.getDeviceLocationZip()
        await { vm.events.value as? SearchLocationEvent.CloseActivity }
        assertEquals("onUserGotZipViaLocationButton:21201", zipCalls.last())
    }
}
