/*
 * Two event classes without data, and one that carries two permission grant flags.
 */
package com.torneren.android.app.support.events

class LocationDisclaimerAgreedEvent

class LocationPermissionRequestFinishedEvent

data class UserGrantedLocationPermissionEvent(
    val fineLocationGranted: Boolean,
    val backgroundLocationGranted: Boolean,
)
