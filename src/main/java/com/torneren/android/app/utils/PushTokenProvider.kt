package com.torneren.android.app.utils

import android.content.Context

fun interface PushTokenProvider {
    /**
     * The token push messages are sent to, or null before the device registered.
     */
    fun getPushToken(context: Context): String?
}
