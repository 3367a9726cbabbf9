/*
 * Fetches an author by uuid from ApiService and turns every outcome into an Either: a Success goes
 * Right with its data, an API-reported Failure becomes AuthorException.ApiFailure, and any
 * exception thrown during the call becomes AuthorException.NetworkError.
 */
package com.torneren.android.feature_author_details.data

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.ApiService
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.model.content.Author
import timber.log.Timber

class AuthorRemoteDataSource(
    private val apiService: ApiService
) {
    suspend fun getAuthor(uuid: String): Either<Throwable, Author> {
        return try {
            when (val apiResponse = apiService.getAuthor(uuid)) {
                is Success -> Either.Right(apiResponse.data)
                is Failure -> Either.Left(AuthorException.ApiFailure(apiResponse.error))
            }
        } catch (ex: Exception) {
            // Only thrown exceptions are logged; Failure responses reach the caller without a log
            // entry.
            Timber.tag(LOG_TAG).w(ex, "Failed to get author from API")
            Either.Left(AuthorException.NetworkError(ex))
        }
    }
}
