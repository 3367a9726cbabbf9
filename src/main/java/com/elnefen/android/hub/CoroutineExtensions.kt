package com.elnefen.android.hub

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

private const val POLL_INTERVAL_MS = 50L

/**
 * Polls [producer] until it gives a value, or null once [timeout] ms have passed.
 */
suspend fun <T> waitUntilNotNull(timeout: Long, producer: () -> T?): T? = withTimeoutOrNull(timeout) {
    var value = producer()
    while (value == null) {
        delay(POLL_INTERVAL_MS)
        value = producer()
    }
    value
}

suspend fun waitUntilIsFalse(timeout: Long, producer: () -> Boolean) =
    waitUntilNotNull(timeout) { if (producer()) null else true }
