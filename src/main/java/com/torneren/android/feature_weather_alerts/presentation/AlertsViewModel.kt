/*
 * Holds the alerts screen's state in a LiveData, exposed read-only as viewState. A refresh runs
 * loadAlerts on the UI dispatcher, and a tap on the error view just starts another refresh.
 */
package com.torneren.android.feature_weather_alerts.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.feature_weather_alerts.domain.GetWeatherAlerts
import com.torneren.android.feature_weather_alerts.domain.models.WeatherAlertsForLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AlertsViewModel(
    dispatchers: CoroutineDispatcherProvider,
    val locationRepository: IActiveZipTracker,
    val getWeatherAlerts: GetWeatherAlerts,
) : HTVViewModel(dispatchers) {

    val state = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = state

    /**
     * Returns the job so callers can wait for or cancel the load; each call starts a new load and
     * does not cancel an earlier one.
     */
    fun refreshAlerts(): Job = launch(dispatchers.ui) { loadAlerts() }

    fun onErrorViewClicked() {
        refreshAlerts()
    }

    /**
     * Held one at a time in state; ShowingAlerts carries the location name with its alerts.
     */
    sealed class ViewState {
        data object Loading : ViewState()
        data object NoAlerts : ViewState()
        data object Error : ViewState()
        data class ShowingAlerts(val location: WeatherAlertsForLocation) : ViewState()
    }
}
