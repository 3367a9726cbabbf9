/*
 * Extends AlertsViewModel with a loader that sets Loading, fetches alerts for the active zip code,
 * then ends in ShowingAlerts, NoAlerts or Error.
 */
package com.torneren.android.feature_weather_alerts.presentation

import com.elnefen.android.hub.onFailure
import com.elnefen.android.hub.onSuccess

suspend fun AlertsViewModel.loadAlerts() {
   state.value = AlertsViewModel.ViewState.Loading

   val zipcode = locationRepository.activeZip

   getWeatherAlerts.execute(zipcode)
      .onSuccess { alertsData ->
         alertsData.takeIf { it.alerts.isNotEmpty() }
            ?.let {
               state.value = AlertsViewModel.ViewState.ShowingAlerts(it)
         } ?: run { state.value = AlertsViewModel.ViewState.NoAlerts }
   }
      .onFailure {
         state.value = AlertsViewModel.ViewState.Error
      }

}
