package com.torneren.android.app.deeplink.translation.data

import com.elnefen.android.hub.LOG_TAG
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class DeeplinkRemoteDataSource(private val api: DeeplinkApi) {
    /**
     * Opens the click-tracking URL (the click is counted) and returns where it redirects; a link
     * that answers without redirecting stands for itself. Null when the request fails or ends in
     * an error status.
     */
    suspend fun resolveClicksUrl(url: String): String? = try {
        val response = api.openClicksUrl(url)
        val location = response.headers()["Location"]
        when {
            response.code() in 300..399 && location != null ->
                response.raw().request.url.resolve(location)?.toString() ?: location
            response.isSuccessful -> url
            else -> null
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.tag(LOG_TAG).w(e, "Could not resolve clicks url $url")
        null
    }
}
