/*
 * Reads the display size from the resources' metrics and the screen state from PowerManager.
 */
package com.torneren.android.app.utils.display

import android.content.Context
import android.os.PowerManager

/**
 * The size of the display in pixels.
 */
fun Context.getDisplayDimensions(): DisplayDimensions =
    resources.displayMetrics.let { DisplayDimensions(height = it.heightPixels, width = it.widthPixels) }

/**
 * PowerManager's interactive state is the usual test for whether the screen is on.
 */
fun Context.isScreenOn(): Boolean = (getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
