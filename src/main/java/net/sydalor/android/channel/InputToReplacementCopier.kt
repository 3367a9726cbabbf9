/*
 * Copies every byte from input into the replacement channel and closes the replacement channel
 * when the copy ends; any failure cancels input with that error.
 */
package net.sydalor.android.channel

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose

internal suspend fun copyInputToReplacement(input: ByteReadChannel, replacementChannel: ByteChannel) {
    try {
        input.copyAndClose(replacementChannel)
    } catch (t: Throwable) {
        input.cancel(t)
    }
}
