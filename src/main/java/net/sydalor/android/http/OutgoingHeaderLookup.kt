package net.sydalor.android.http

import io.ktor.util.InternalAPI
import io.ktor.client.engine.KTOR_DEFAULT_USER_AGENT
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent

/**
 * Resolves a header value for [content], falling back to the given extractors
 * and, for the user agent, to Ktor's default one.
 */
@OptIn(InternalAPI::class)
class OutgoingHeaderLookup(
    private val content: OutgoingContent,
    private val headerExtractor: (String) -> String?,
    private val allHeadersExtractor: (String) -> List<String>?,
) : (String) -> String {
    /**
     * Never returns null: a missing value becomes an empty string. Other keys join all values with
     * ";", e.g. ["a", "b"] gives "a;b".
     */
    override fun invoke(key: String): String = when (key) {
        // Length and type come only from the content, never from the extractors.
        HttpHeaders.ContentLength -> content.contentLength?.toString() ?: ""
        HttpHeaders.ContentType -> content.contentType?.toString() ?: ""
        // Lookup order is content headers, then headerExtractor, then Ktor's default agent.
        HttpHeaders.UserAgent ->
            (content.headers[HttpHeaders.UserAgent] ?: headerExtractor(HttpHeaders.UserAgent) ?: KTOR_DEFAULT_USER_AGENT)
        else ->
            (content.headers.getAll(key) ?: allHeadersExtractor(key) ?: listOf()).joinToString(";")
    }
}
