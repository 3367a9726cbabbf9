/*
 * Fetches the header from the API and calls onNewHeader only when the call returns Success and
 * there is no cached header, or the new data's hash code differs from the cached one.
 */
package net.sydalor.android.appsetup

import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.model.data.HeaderAlertsData
import com.torneren.android.app.application.HeaderLoader
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

internal suspend fun HeaderLoader.fetchHeader() {
    // Timber's tag applies only to the next log call on this thread, so it has to come right
    // before Timber.i.
    Timber.tag(LOG_TAG)
    Timber.i("Getting new Header")
    val apiResult = Api.instance.getHeader()
    // Any result other than Success is ignored here, with no logging and no retry.
    if (apiResult is Success<*>) {
        val cached = this.cachedData
        when {
            (cached == null || (apiResult.data as HeaderAlertsData).hashCode() != cached.hashCode())
            -> onNewHeader((apiResult.data as HeaderAlertsData))

            else -> Unit
        }
    }
}
