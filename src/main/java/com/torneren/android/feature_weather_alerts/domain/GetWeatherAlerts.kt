/*
 * Fetches weather alerts for a zip code and returns them as an Either, holding either a Throwable
 * or the mapped alerts for that location.
 */
package com.torneren.android.feature_weather_alerts.domain

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.map
import com.elnefen.magnumapi.network.WeatherDataGetter
import com.elnefen.magnumapi.network.convertToHubResult
import com.torneren.android.feature_weather_alerts.data.WeatherAlertsMapper
import com.torneren.android.feature_weather_alerts.domain.models.WeatherAlertsForLocation

class GetWeatherAlerts(
   private val weatherDataGetter: WeatherDataGetter,
   private val weatherAlertsMapper: WeatherAlertsMapper
) {

   suspend fun execute(zipcode: String) : Either<Throwable, WeatherAlertsForLocation> {
      // The raw response is first converted into the hub Either type so that map can apply the
      // mapper to the fetched data.
      val result = weatherDataGetter
         .getAlerts(zipcode)
         .convertToHubResult()
         .map(weatherAlertsMapper::map)

      return result

   }
}
