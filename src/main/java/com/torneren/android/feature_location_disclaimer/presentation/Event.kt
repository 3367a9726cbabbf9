/*
 * The two outcomes of the disclaimer screen: ask for permissions, or close.
 */
package com.torneren.android.feature_location_disclaimer.presentation

sealed class Event {
    data class RequestLocationPermission(val needBgPermissionToo: Boolean) : Event()
    data object Close : Event()
}
