package com.torneren.android.app.feed

import com.elnefen.magnumapi.network.ApiResult

/**
 * Loads a feed together with the current weather of the zip in args (or the active zip).
 */
interface FeedLoader {
    suspend fun loadFeed(args: Map<String, String>?): ApiResult<FeedAndWeatherData>
}
