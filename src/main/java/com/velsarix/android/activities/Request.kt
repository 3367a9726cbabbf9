/*
 * Holds one in-flight permission request, stamped with the time it was created.
 */
package com.velsarix.android.activities

internal data class Request(val permission: String, val shouldShowRational: Boolean) {
    val startTimeMillis: Long = System.currentTimeMillis()
}
