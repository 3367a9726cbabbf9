package com.elnefen.android.hub.encoding

import java.security.MessageDigest

object HashUtils {
    /**
     * Lowercase hex of the SHA-256 digest of the UTF-8 bytes.
     */
    fun sha256(input: String): String =
        MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
