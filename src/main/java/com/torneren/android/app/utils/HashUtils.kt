/*
 * Delegates SHA-256 hashing of a string to the hub encoding library.
 */
package com.torneren.android.app.utils

object HashUtils {
    fun getSHA256(input: String): String = com.elnefen.android.hub.encoding.HashUtils.sha256(input)
}
