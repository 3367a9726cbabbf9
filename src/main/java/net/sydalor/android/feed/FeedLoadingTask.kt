/*
 * Loads weather for the zip and the feed for the remaining params, then combines them into one
 * result. A null feedType fails at once, before any request is made. The zip is saved in a
 * background job that is not awaited, and the location goes into search history only when both
 * requests succeed.
 */
package net.sydalor.android.feed

import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.mapContents
import com.torneren.android.app.feed.FeedAndWeatherData
import com.torneren.android.app.feed.FeedLoaderImpl
import com.pubmatic.sdk.webrendering.mraid.s
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.sydalor.android.mapping.BooleanPredicate

internal suspend fun FeedLoaderImpl.FeedLoadingTask(
    scope: CoroutineScope,
    params: Map<String, String?>
): ApiResult<FeedAndWeatherData> = when (val feedType = feedType) {
    null -> Failure(ApiException("feedLoader is null"))
    else -> {
        val (zip, otherParams) = separateZipFromOtherArguments(params)
        val dewyDataRequest = mapContents(dewyDataLoader.full(zip), BooleanPredicate(22))
        if (dewyDataRequest is Success) {
            scope.launch(dispatchers.bg) { ZipSaver(dewyDataRequest) }
        }
        // The feed is still requested when the weather request failed.
        val feedDataRequest = retrieveFeedData(feedType, otherParams)
        if (feedDataRequest is Success && dewyDataRequest is Success) {
            putLocationInSearchHistory(dewyDataRequest.data)
        }
        mapContents(feedDataRequest, s(dewyDataRequest, 26))
    }
}
