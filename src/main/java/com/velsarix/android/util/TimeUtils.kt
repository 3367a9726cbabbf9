/*
 * Gives current epoch milliseconds and turns such millis into a Date.
 */
package com.velsarix.android.util

import java.util.Date

object TimeUtils {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun toDate(millis: Long): Date = Date(millis)
}
