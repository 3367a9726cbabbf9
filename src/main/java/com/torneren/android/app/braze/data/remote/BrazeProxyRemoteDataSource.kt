package com.torneren.android.app.braze.data.remote

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.error
import com.elnefen.android.hub.value
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.api_utils.safeApiCall

import timber.log.Timber

/**
 * Remote data source for Braze Proxy API calls
 */
class BrazeProxyRemoteDataSource(
    private val api: BrazeProxyApi
) {

    suspend fun getUserIsSharingEmail(
        station: String,
        userId: String
    ): Boolean {

        // The userId is written to the debug log.
        Timber.tag(LOG_TAG).d("BrazeProxy: Calling API with station=$station, userId=$userId")

        return safeApiCall { api.checkEmail(station, userId) }.let { response ->
            when (response) {
                is Either.Right -> {
                    // A missing has_email field counts as not sharing.
                    val hasEmail = response.value?.hasEmail ?: false
                    Timber.tag(LOG_TAG).d("BrazeProxy: Response received - has_email=$hasEmail")
                    hasEmail
                }
                is Either.Left -> {
                    // A failure is thrown on, so the caller can tell it from a user who is not
                    // sharing and keep what it has.
                    val error = response.error
                    Timber.tag(LOG_TAG).e(error, "BrazeProxy: API call failed")
                    throw error
                }
            }
        }
    }
}
