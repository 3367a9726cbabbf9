/*
 * Pairs one feed's data with a weather response that may be null.
 */
package com.torneren.android.app.feed

import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.model.data.FeedData

data class FeedAndWeatherData(
    val feedData: FeedData,
    val weatherData: FullWeather.BodyResponse?
)
