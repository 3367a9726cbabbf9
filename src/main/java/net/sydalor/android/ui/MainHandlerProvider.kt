/*
 * Each invoke creates a new Handler bound to the main looper.
 */
package net.sydalor.android.ui

import android.os.Handler
import android.os.Looper

val instance = object : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
