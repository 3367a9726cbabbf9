/*
 * True when the value is non-null or the channel is closed for reading.
 */
package net.sydalor.android.content

import io.ktor.utils.io.ByteReadChannel

class ContentEmptyCheckLambda(private val content: ByteReadChannel) {
        suspend operator fun invoke(it: Any?) = it != null || content.isClosedForRead
    }
