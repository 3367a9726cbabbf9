/*
 * Runs a Retrofit call on the given dispatcher, IO by default, and folds the outcome into Either.
 * Right holds a non-null body and Left holds the failure.
 */
package com.elnefen.dialogflow.data

import com.elnefen.android.hub.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T : Any> safeApiCall(
    // Use IO dispatcher for IO-bound operations
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    apiCall: suspend () -> Response<T>
): Either<Throwable, T> =
    withContext(dispatcher) {
        try {
            apiCall().let { response ->
                val body = response.body()
                // There are three outcomes. A success with a body gives Right, and a non-2xx code
                // gives Left(HttpException). A 2xx with a null body, such as 204, gives Left with
                // the code in its message.
                if (response.isSuccessful && body != null)
                    Either.Right(body)
                else if (!response.isSuccessful)
                    Either.Left(HttpException(response))
                else
                    Either.Left(Exception("Could not get a valid response - Code: ${response.code()} - ${response.errorBody()}"))
            }
        } catch (ex: Exception) {
            // Exceptions thrown while making the call or converting the body are returned as Left
            // instead of propagating.
            Either.Left(ex)
        }
    }
