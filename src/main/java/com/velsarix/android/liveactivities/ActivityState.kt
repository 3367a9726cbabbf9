/*
 * Pairs a live activity's handler id with its notification's id.
 */
package com.velsarix.android.liveactivities

internal data class ActivityState(
    val handlerId: String,
    val notificationId: Int
)
