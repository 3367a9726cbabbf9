package com.elnefen.magnumapi.network.dewy

import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.exception.ApiException
import ru.gildor.coroutines.retrofit.await
import java.util.concurrent.CancellationException

/**
 * Any throwable from the call or from await other than cancellation, including an HTTP error response, becomes a Failure
 * wrapping ApiException.
 */
internal suspend fun fetchFullWeather(zipcode: String): ApiResult<FullWeather.Response> {
    return try {
        val result = DewyApi.dewyService.getFull(zipcode).await()
        Success(result)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Failure(ApiException(e))
    }
}
