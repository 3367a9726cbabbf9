/*
 * Tracks acceptance of the location disclaimer, recorded together with a version number.
 */
package com.torneren.android.app.utils.location

interface ILocationDisclaimerManager {
    val hasUserAcceptedDisclaimer: Boolean

    fun onUserAcceptedLocationDisclaimer(version: Int)
    fun startMonitoring()
    fun stopMonitoring()
}
