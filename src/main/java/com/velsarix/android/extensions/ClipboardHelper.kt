/*
 * Puts the given text on the system clipboard as a plain-text clip labeled "PushSDK". The clip
 * replaces the current primary clip.
 */
package com.velsarix.android.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardHelper {
    fun copyToClipboard(text: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("PushSDK", text))
    }
}
