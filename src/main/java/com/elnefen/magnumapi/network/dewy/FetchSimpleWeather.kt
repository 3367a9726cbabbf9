/*
 * Suspends on the Dewy simple-weather call for a zipcode and maps its outcome to an ApiResult. On
 * success the response's data is returned. On failure the exception type depends on the cause: a
 * non-success HTTP code, a socket timeout, another I/O failure, or any other throwable.
 */
package com.elnefen.magnumapi.network.dewy

import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.exception.ApiConnException
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.elnefen.magnumapi.network.exception.DewyApiException
import java.io.IOException
import java.net.SocketTimeoutException
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

internal suspend fun fetchSimpleWeather(zipcode: String): ApiResult<SimpleWeather> {
    return when (val result = DewyApi.dewyService.getSimple(zipcode).awaitResult()) {
        is Result.Ok -> {
            val data = (result.value as SimpleWeatherResponse).data
            Success(data)
        }
        is Result.Error -> {
            // For a 503 response the message reads "Failed to get Dewy data: Response Code 503".
            val errorString = "Failed to get Dewy data: Response Code ${result.exception.code()}"
            Failure(DewyApiException(errorString, result.exception))
        }
        is Result.Exception -> {
            // SocketTimeoutException extends IOException, so it must be tested first; swapping the
            // branches would report timeouts as ApiConnException. Any non-I/O throwable keeps its
            // own message.
            when (result.exception) {
                is SocketTimeoutException -> Failure(ApiTimeoutException(cause = result.exception))
                is IOException -> Failure(ApiConnException(cause = result.exception))
                else -> Failure(DewyApiException(result.exception.message, result.exception))
            }
        }
    }
}
