/*
 * Copies a ByteReadChannel into a WriterScope's channel through one pooled buffer, reporting the
 * running byte total to the listener after each write, then closes the writer channel with the
 * source's close cause.
 */
package net.sydalor.android.http3

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.pool.ByteArrayPool
import io.ktor.utils.io.readAvailable

internal class ObservableChannelCopier(
    private val contentLength: Long?,
    private val source: ByteReadChannel,
    private val listener: suspend (
        bytesSentTotal: Long,
        contentLength: Long
    ) -> Unit
) {

    suspend fun copyTo(
        scope: WriterScope
    ) {
        val buffer: ByteArray = ByteArrayPool.borrow()
        var bytesSentTotal: Long = 0L
        // A null length reaches the listener as -1.
        val contentLength: Long = contentLength ?: -1L

        try {
            if (!source.isClosedForRead) {
                var lastReadCount = source.readAvailable(buffer)
                while (true) {
                    scope.channel.writeFully(buffer, 0, lastReadCount)
                    bytesSentTotal += lastReadCount
                    listener(bytesSentTotal, contentLength)

                    // Checked after the write, so bytes read just before the source closed are
                    // still written and reported.
                    if (source.isClosedForRead) break
                    lastReadCount = source.readAvailable(buffer)
                }
            }

            val cause = source.closedCause
            scope.channel.close(cause)

            // Report progress once even when nothing was copied
            if (cause == null && bytesSentTotal == 0L) {
                listener(bytesSentTotal, contentLength)
            }
        } finally {
            // Runs even when a write or the listener throws, so the borrowed buffer goes back to
            // the pool.
            ByteArrayPool.recycle(buffer)
        }
    }
}
