/*
 * Reports the platform name, which is the fixed string "Android".
 */
package com.velsarix.android.util

object DeviceUtil {
    @JvmStatic
    fun getPlatformName(): String = "Android"
}
