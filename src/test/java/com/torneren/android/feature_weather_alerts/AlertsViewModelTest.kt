package com.torneren.android.feature_weather_alerts

import android.location.Location
import com.elnefen.magnumapi.network.dewy.DewyApi
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.app.utils.location.ActiveZipTracker
import com.torneren.android.app.utils.location.IZipGetter
import com.torneren.android.app.utils.location.ZipResultListener
import com.torneren.android.app.utils.preferences.AppPreferencesStorage
import com.torneren.android.app.utils.preferences.ZipPreferences
import com.torneren.android.awaitValue
import com.torneren.android.feature_weather_alerts.data.WeatherAlertsMapper
import com.torneren.android.feature_weather_alerts.domain.GetWeatherAlerts
import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AlertsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val noZipGetter = object : IZipGetter {
        override suspend fun getCurrentZip() = error("not asked")
        override suspend fun getZipForLocation(location: Location) = error("not asked")
        override fun setZipResultListener(listener: ZipResultListener) = Unit
    }
    private val zipTracker = ActiveZipTracker(app, zipStore = ZipPreferences(AppPreferencesStorage(app)), zipGetter = noZipGetter)
    private val viewModel = AlertsViewModel(AndroidDispatchers, zipTracker, GetWeatherAlerts(DewyApi, WeatherAlertsMapper()))

    init {
        StandInServer.start(0)
        DewyApi.setApiMode("feature")
        DewyApi.setFeatureHost(StandInServer.baseUrl())
    }

    @After
    fun stop() = StandInServer.stop()

    private fun refresh() = viewModel.refreshAlerts().let {
        viewModel.viewState.awaitValue { it != null && it != AlertsViewModel.ViewState.Loading }
    }

    @Test
    fun alertsForTheActiveZipAndTheErrorState() {
        zipTracker.userManuallyInputtedZip = "21401"
        val location = (refresh() as AlertsViewModel.ViewState.ShowingAlerts).location
        assertEquals("Annapolis, MD", location.locationName)
        assertEquals(2, location.alerts.size)

        zipTracker.userManuallyInputtedZip = "99999"
        assertEquals(AlertsViewModel.ViewState.Error, refresh())
    }
}
