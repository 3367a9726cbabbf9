/*
 * Marks the zip from a successful weather response as active and notifies widgets.
 */
package net.sydalor.android.feed

import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.dewy.FullWeather
import com.torneren.android.app.feed.FeedLoaderImpl

internal suspend fun FeedLoaderImpl.ZipSaver(dewyDataRequest: ApiResult<FullWeather.BodyResponse>) {
    // Callers must pass a Success, because a Failure here throws ClassCastException.
    val zip = (dewyDataRequest as Success).data.zip
    setZipAsActiveAndNotifyWidgets(zip)
}
