/*
 * Suspends on the Dewy alerts call for a zipcode and turns its outcome into an ApiResult. The
 * response's data becomes Success, while both HTTP error responses and thrown exceptions become a
 * Failure wrapping ApiException.
 */
package com.elnefen.magnumapi.network.dewy

import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.entities.AlertsResponse
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.model.data.AlertsData
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

internal suspend fun fetchAlerts(zipcode: String): ApiResult<AlertsData> {
    return when (val result = DewyApi.dewyService.getAlerts(zipcode).awaitResult()) {
        is Result.Ok -> {
            // Only the data field of the response body reaches the caller.
            val alerts = (result.value as AlertsResponse).data
            Success(alerts)
        }
        is Result.Error -> {
            // HTTP error responses are wrapped exactly like the thrown exceptions in the branch
            // below.
            Failure(ApiException(result.exception))
        }
        is Result.Exception -> {
            Failure(ApiException(result.exception))
        }
    }
}
