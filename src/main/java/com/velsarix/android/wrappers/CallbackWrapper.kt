package com.velsarix.android.wrappers

import android.content.Context

/** Keeps the one instance that [creator] makes from the application context. */
open class CallbackWrapper<T : Any>(private val creator: (Context) -> T) {
    @Volatile
    private var instance: T? = null

    fun create(context: Context): T =
        instance ?: synchronized(this) { instance ?: creator(context.applicationContext).also { instance = it } }
}
