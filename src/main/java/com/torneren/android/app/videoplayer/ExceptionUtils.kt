/*
 * Classifies ExoPlayer playback failures by walking the cause chain of the source exception,
 * looking for an instance of a given exception class. Behind-live-window and HTTP 403 checks are
 * built on that search.
 */
package com.torneren.android.app.videoplayer

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.upstream.HttpDataSource
import timber.log.Timber

fun isExceptionCausedBy(e: ExoPlaybackException, cls: Class<out Exception?>): Boolean =
    getExceptionCausedBy(e, cls) != null

fun getExceptionCausedBy(
    ex: ExoPlaybackException,
    cls: Class<out Exception?>,
): Exception? {
    // ExoPlayer's sourceException throws IllegalStateException when the type is not TYPE_SOURCE,
    // and the catch logs that and returns null.
    try {
        var exception: Throwable? = ex.sourceException
        while (exception != null) {
            if (cls.isInstance(exception)) {
                return cls.cast(exception)
            }
            exception = exception.cause
        }
    } catch (e: Exception) {
        Timber.tag("ExceptionUtils")
        Timber.e(e, "getExceptionCausedBy")
    }
    return null
}

fun isBehindLiveWindow(e: ExoPlaybackException): Boolean {
    // Checking the type first avoids the logged exception that sourceException would raise.
    if (e.type != ExoPlaybackException.TYPE_SOURCE)
        return false

    return isExceptionCausedBy(e, BehindLiveWindowException::class.java)
}

fun isStreamNotAccessible(e: ExoPlaybackException): Boolean {
    // Only response code 403 counts, so other codes or no HTTP error give false.
    val invalidResponseCodeException = getExceptionCausedBy(
        e,
        HttpDataSource.InvalidResponseCodeException::class.java
    ) as HttpDataSource.InvalidResponseCodeException?

    return invalidResponseCodeException?.responseCode == 403
}
