/*
 * Turns a network alerts payload into the domain model, joining the location parts into one label
 * and copying each alert.
 */
package com.torneren.android.feature_weather_alerts.data

import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.model.data.AlertsData
import com.torneren.android.feature_weather_alerts.domain.models.WeatherAlert
import com.torneren.android.feature_weather_alerts.domain.models.WeatherAlertsForLocation

class WeatherAlertsMapper() {

   fun map(source: AlertsData): WeatherAlertsForLocation {
      // Null parts are dropped, so city Austin with a null state gives just Austin.
      val location = listOfNotNull(source.city, source.state).joinToString(", ")

      // Each incoming alert becomes one WeatherAlert, in the same order.
      val alerts = source.alerts.makeSafe().map {

         WeatherAlert(it.type, it.text, startTimeUtc = it.start_time_utc, endTimeUtc = it.end_time_utc)
      }
      return WeatherAlertsForLocation(location, alerts)
   }
}
