package com.velsarix.android.http

import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

internal data class RetryState(val executionAttempt: Int = HttpClient2.initialAttempt, val executionData: Date? = null)

/** A request handed to HttpClient2: the built HttpRequest, a number for the log lines and its retry state. */
internal class HttpRequest2(request: HttpRequest) {
    val id = counter.incrementAndGet()
    val url = request.path
    val method = request.method
    val headers = request.headers
    val body = request.body
    var retryState = RetryState()

    private companion object {
        val counter = AtomicInteger()
    }
}
