/*
 * Holds request text, builds it from a JSON element through toString, and writes it to an
 * HttpURLConnection.
 */
package com.velsarix.android.http

import kotlinx.serialization.json.JsonElement
import java.net.HttpURLConnection

internal open class RequestBody(val content: String)

internal class JsonRequestBody(json: JsonElement) : RequestBody(json.toString())

internal object RequestBodies {
    fun fromJson(json: JsonElement) = JsonRequestBody(json)
}

internal fun writeBody(connection: HttpURLConnection, body: RequestBody) {
    connection.doOutput = true
    // Writes the content as UTF-8 bytes; use closes the stream even when writing throws.
    connection.outputStream.use { it.write(body.content.toByteArray()) }
}
