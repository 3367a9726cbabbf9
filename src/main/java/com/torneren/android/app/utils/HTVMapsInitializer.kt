package com.torneren.android.app.utils

import android.content.Context
import com.google.android.gms.maps.MapsInitializer

/**
 * Initializes the maps SDK once, before the first map or marker bitmap is made.
 */
class HTVMapsInitializer(private val context: Context) {

    private var initialized = false

    @Synchronized
    fun initialize() {
        if (initialized) return
        MapsInitializer.initialize(context.applicationContext)
        initialized = true
    }
}
