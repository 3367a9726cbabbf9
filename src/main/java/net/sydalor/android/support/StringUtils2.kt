package net.sydalor.android.support

/**
 * String helper of the Ktor serialization pieces.
 */
object StringUtils2 {
    fun encodeToByteArray(text: String): ByteArray = text.encodeToByteArray()
}
