/*
 * Reads tablet status from the boolean resource R.bool.isTablet for the current configuration.
 */
package com.velsarix.android.extensions

import android.content.Context
import com.velsarix.android.R

object DeviceTypeChecker {
    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)
}
