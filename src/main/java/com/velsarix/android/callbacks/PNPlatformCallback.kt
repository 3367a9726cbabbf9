package com.velsarix.android.callbacks

import android.app.Activity

/** Lets the app hand the SDK the Activity in front when the SDK has not seen one itself. */
fun interface PNPlatformCallback {
    fun platformActivity(): Activity?
}
