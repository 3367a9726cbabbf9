/*
 * Maps a failure to the Ktor client's socket-timeout exception for the bound request when its
 * deepest cause is a java.net SocketTimeoutException; any other value, null included, passes
 * through unchanged.
 */
package net.sydalor.android.channel

import io.ktor.util.InternalAPI
import io.ktor.client.request.HttpRequestData
import io.ktor.util.rootCause
import java.net.SocketTimeoutException

@OptIn(InternalAPI::class)
internal class TimeoutExceptionMapper(private val request: HttpRequestData) : (Throwable?) -> Throwable? {

    override fun invoke(e: Throwable?) = when {
        // rootCause follows the cause chain, so a timeout wrapped in other exceptions still
        // matches, and e stays attached as the cause.
        e?.rootCause is SocketTimeoutException -> io.ktor.client.plugins.SocketTimeoutException(request, e)
        else -> e
    }

}
