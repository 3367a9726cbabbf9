/*
 * Holds one completed request's status, headers and optional body.
 */
package com.velsarix.android.http

internal data class HttpResponse(
    val request: HttpRequest2,
    val statusCode: Int,
    val status: String,
    val responseHeaders: Map<String, List<String>>,
    val responseBody: ResponseBody?,
)
