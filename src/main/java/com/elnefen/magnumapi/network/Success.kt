package com.elnefen.magnumapi.network

/**
 * Represents a successful value, [data].
 */
data class Success<T : Any>(val data: T) : ApiResult<T>()
