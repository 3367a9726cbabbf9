/*
 * Encodes the string's UTF-8 bytes as Base64 on one line, with no line breaks.
 */
package com.elnefen.android.hub.encoding

import android.util.Base64

fun String.toBase64(): String = Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
