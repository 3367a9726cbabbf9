/*
 * Encodes the JSON array separators [, ] and , once for one charset, so callers can write them as
 * raw bytes; UTF-8 goes through StringUtils2, other charsets through a fresh encoder over the
 * single character.
 */
package net.sydalor.android.serialization

import io.ktor.utils.io.charsets.encodeToByteArray
import net.sydalor.android.support.StringUtils2
import java.nio.charset.Charset

internal class JsonSeparatorBytes(charset: Charset) {
    val openBracketBytes: ByteArray = when (charset) {
        Charsets.UTF_8 -> StringUtils2.encodeToByteArray("[")
        else -> charset.newEncoder().encodeToByteArray("[", 0, 1)
    }
    val closeBracketBytes: ByteArray = when (charset) {
        Charsets.UTF_8 -> StringUtils2.encodeToByteArray("]")
        else -> charset.newEncoder().encodeToByteArray("]", 0, 1)
    }
    val commaBytes: ByteArray = when (charset) {
        Charsets.UTF_8 -> StringUtils2.encodeToByteArray(",")
        else -> charset.newEncoder().encodeToByteArray(",", 0, 1)
    }
}
