package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.exception.ApiException

/**
 * Outcome of an API call: [Success] with its data or [Failure] with the error.
 */
sealed class ApiResult<out T>

/**
 * Represents a failed call, [error].
 */
data class Failure(val error: ApiException) : ApiResult<Nothing>()
