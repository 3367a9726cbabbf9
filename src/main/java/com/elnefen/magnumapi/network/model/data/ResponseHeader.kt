package com.elnefen.magnumapi.network.model.data

/**
 * Represents the API response header data.
 *
 * @property success is true if the request was successful.
 * @property code is the response status code.
 * @property err is a descriptive string about the error, if any.
 */
@Deprecated(message = "Use HTVResponseHeader from the api-utils module.")
data class ResponseHeader(
    val success: Boolean = false,
    val code : Int = 0,
    val err : String? = null
)
