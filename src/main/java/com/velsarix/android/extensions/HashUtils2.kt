/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters,
 * two per byte.
 */
package com.velsarix.android.extensions

import java.security.MessageDigest

internal object HashUtils2 {

    private fun formatHexByte(byte: Byte): String {
        return "%02x".format(byte)
    }

    fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        return md.digest(input.toByteArray(Charsets.UTF_8)).joinToString("") { formatHexByte(it) }
    }
}
