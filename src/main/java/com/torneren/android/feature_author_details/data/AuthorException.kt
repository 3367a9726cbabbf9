/*
 * Wraps author loading failures, separating API errors from other exceptions while keeping the
 * original as cause.
 */
package com.torneren.android.feature_author_details.data

import com.elnefen.magnumapi.network.exception.ApiException

sealed class AuthorException(cause: Throwable) : Exception(cause) {
    class ApiFailure(val error: ApiException) : AuthorException(error)
    class NetworkError(val error: Exception) : AuthorException(error)
}
