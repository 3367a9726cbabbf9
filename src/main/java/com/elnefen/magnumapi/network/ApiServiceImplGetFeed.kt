/*
 * Loads a feed and fetches only the weather data its units ask for before mapping it. The feed is
 * requested first. On success, units that are WeatherConsumers decide whether simple and full
 * weather are needed, and the two weather values go to FeedDataMapper.
 */
package com.elnefen.magnumapi.network

import com.elnefen.android.hub.LOG_TAG
import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.mappers.feed.FeedDataMapper
import com.elnefen.magnumapi.network.model.WeatherConsumer
import com.elnefen.magnumapi.network.model.data.FeedData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ApiServiceImpl.getFeedResult(type: String, params: Map<String, String>?):
    ApiResult<FeedData> {

    // Custom and saved feeds are fetched by their content ids, all others by type.
    val feedResult = coroutineScope {
        when (type) {
            "customfeed", "saved" -> async {
                // A missing params map or a missing coids key passes null as the id list.
                remoteDataSource.getCustomFeed(params?.get("coids"))
            }
            else -> async { remoteDataSource.getFeed(type) }
        }
    }.await()

    // A failed feed request fetches no weather, so both weather values are null.
    val (weatherData, sunriseSunsetData) = when (feedResult) {
        is Success -> {
            // A flag is true if any consumer asks for that kind; for example, one unit needing
            // only simple weather gives (true, false).
            val (needSimpleWeather, needFullWeather) =
                feedResult.data.units.makeSafe()
                    .filterIsInstance<WeatherConsumer>()
                    .let { weatherConsumers ->
                        val needSimpleWeather = weatherConsumers.any { it.needsSimpleWeatherData }
                        val needFullWeather = weatherConsumers.any { it.needsFullWeatherData }
                        Pair(needSimpleWeather, needFullWeather) }
            println("$LOG_TAG D: getFeed(). needSimpleWeather: $needSimpleWeather, needFullWeather: $needFullWeather")
            getNecessaryWeatherData(needSimpleWeather, needFullWeather)
        }
        else -> Pair(null, null)
    }

    return feedResult.mapContents { FeedDataMapper(weatherData, sunriseSunsetData).map(it) }
}
