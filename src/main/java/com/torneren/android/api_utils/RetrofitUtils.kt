/*
 * Runs a Retrofit call on a dispatcher (IO by default) and folds the outcome into Either: the body
 * on the right for 2xx responses, and an HttpException or any thrown error on the left.
 */
package com.torneren.android.api_utils

import com.elnefen.android.hub.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T> safeApiCall(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        apiCall: suspend () -> Response<T>
): Either<Throwable, T?> {
    return withContext(dispatcher) {
        try {
            val response = apiCall()
            if (response.isSuccessful) {
                // The body can be null even on success, which is why the right side is T?.
                Either.Right(response.body())
            } else {
                Either.Left(HttpException(response))
            }
        } catch (e: Throwable) {
            Either.Left(e)
        }
    }
}
