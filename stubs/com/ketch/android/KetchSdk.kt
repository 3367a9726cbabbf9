package com.ketch.android

import android.content.Context
import androidx.fragment.app.FragmentManager

/** Stand-in for the Ketch SDK's factory (com.ketch.android, not served). */
object KetchSdk {
    /**
     * Only the listener is kept; the Ketch SDK uses the other arguments.
     */
    @JvmStatic
    fun create(
        context: Context,
        fragmentManager: FragmentManager,
        organization: String,
        property: String,
        environment: String?,
        listener: Ketch.Listener?,
        ketchUrl: String?,
        logLevel: Ketch.LogLevel,
    ): Ketch = Ketch(listener)
}
