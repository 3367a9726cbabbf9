/*
 * Builds a mutable request by chained calls: withMethod sets the method and body and returns the
 * same instance, and addEventPriorityHeader adds a validated header.
 */
package com.velsarix.android.http

internal class HttpRequest {
    var path: String = ""

    var body: RequestBody? = null

    var method: HttpMethod = HttpMethod.GET

    val headers = LinkedHashMap<String, String>()

    fun withMethod(httpMethod: HttpMethod, requestBody: JsonRequestBody?): HttpRequest {
        this.method = httpMethod

        // The method is assigned before this check, so a POST, PUT or PATCH without a body throws
        // IllegalStateException, yet the new method stays set and the old body remains.
        if (listOf(HttpMethod.POST, HttpMethod.PUT, HttpMethod.PATCH).contains(this.method) && null == requestBody) {
            throw IllegalStateException("${this.method.value} method should have request body")
        }

        this.body = requestBody

        return this
    }

    fun addEventPriorityHeader() {
        val headerKey = "X-Event-Priority"
        val headerVal = "1"
        // Header names and values may only contain printable ASCII characters
        for (i in headerKey.indices) {
            val c = headerKey[i]
            // require throws IllegalArgumentException for any character outside 0x20 to 0x7E, with
            // its code and index in the message.
            require(c > '\u001f' && c < '\u007f') {
                String.format("Unexpected char %#04x at %d in header name: %s", c.code, i, headerKey)
            }
        }
        for (i in headerVal.indices) {
            val c = headerVal[i]
            require(c > '\u001f' && c < '\u007f') {
                String.format("Unexpected char %#04x at %d in %s value: %s", c.code, i, headerKey, headerVal)
            }
        }

        // Calling this again overwrites the same key, and LinkedHashMap keeps the header's
        // original insertion position.
        this.headers[headerKey] = headerVal
    }
}
