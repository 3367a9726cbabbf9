/*
 * Drains the replacement channel into output and closes output when the copy ends; any failure
 * closes the replacement channel with that error rather than rethrowing it.
 */
package net.sydalor.android.channel

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyAndClose

internal suspend fun copyReplacementToOutput(replacementChannel: ByteChannel, output: ByteWriteChannel) {
    try {
        replacementChannel.copyAndClose(output)
    } catch (t: Throwable) {
        replacementChannel.close(t)
    }
}
