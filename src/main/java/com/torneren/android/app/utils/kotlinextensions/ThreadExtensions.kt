/*
 * Lambda helpers for running work on a new thread, on the main thread, or after a delay through
 * Handler.
 */
package com.torneren.android.app.utils.kotlinextensions

import android.os.Handler
import android.os.Looper

public fun runAsync(action: () -> Unit) {
    Thread { action() }.start()
}

fun runOnUiThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        Handler(Looper.getMainLooper()).post { action() }
    }
}

public fun runDelayed(delayMillis: Long, action: () -> Unit): Boolean {
    // Handler() binds to the calling thread's Looper, so the caller's thread must have one.
    return Handler().postDelayed({ action() }, delayMillis)
}

public fun runDelayedOnUiThread(delayMillis: Long, action: () -> Unit): Boolean {
    return Handler(Looper.getMainLooper()).postDelayed({ action() }, delayMillis)
}
