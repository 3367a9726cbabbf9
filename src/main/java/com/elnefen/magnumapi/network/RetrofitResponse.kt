package com.elnefen.magnumapi.network

import com.elnefen.android.hub.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Do try catch and wrap into either response type
 *
 * Exceptions and unsuccessful or empty responses end up at [Either.Left]
 */
@Deprecated(message = "Use the version of this call in the api-utils module.")
suspend fun <T> safeApiCall(
  dispatcher: CoroutineDispatcher = Dispatchers.IO,
  apiCall: suspend () -> Response<T>,
): Either<Throwable, T>? {
  return withContext(dispatcher) {
    try {
      val response = apiCall.invoke()
      val responseBody = response.body()
      // A successful status with a null body, such as an empty 204, is still treated as failure.
      if (response.isSuccessful && responseBody != null) {
        Either.Right(responseBody)
      } else {
        Either.Left(
          Exception(
            "Could not get a valid response - Code: ${response.code()} - ${response.errorBody()}"
          )
        )
      }
    } catch (ex: Exception) {
      // Only Exception subclasses become Left; Errors still propagate to the caller.
      Either.Left(ex)
    }
  }
}
