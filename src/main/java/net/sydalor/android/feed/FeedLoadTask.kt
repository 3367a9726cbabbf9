/*
 * Starts a feed load from the view model. It can show the loading layout and a getting-data dialog
 * first, then requests the feed with an optional zip and passes the result to the success or
 * failure handler.
 */
package net.sydalor.android.feed

import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.torneren.android.app.feed.FeedAndWeatherData
import com.torneren.android.app.feed.FeedViewModel
import torneren.android.feature_common.R

internal suspend fun FeedViewModel.FeedLoadTask(
    showLoadingLayout: Boolean,
    showLoadingDialog: Boolean,
    zip: String?
) {
    if (showLoadingLayout) {
        viewStateHelper.showLoadingFeed()
    }

    if (showLoadingDialog) {
        viewStateHelper.showDialog(R.string.loc_dialog_getting_data_message)
    }

    val params = mutableMapOf<String, String?>()
    // A null zip leaves params empty, so the request carries no zip key.
    if (zip != null) {
        params["zip"] = zip
    }
    val feedDataRequest: ApiResult<FeedAndWeatherData> = feedLoader.loadFeed(params)
    when (feedDataRequest) {
        is Success -> onLoadedFeed(feedDataRequest.data)
        is Failure -> onFeedFailedToLoad(feedDataRequest.error)
    }
}
