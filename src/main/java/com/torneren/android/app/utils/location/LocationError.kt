/*
 * Failure reasons reported when getting the user's location or its name fails.
 */
package com.torneren.android.app.utils.location

enum class LocationError {
    NO_PERMISSION,
    LOCATION_DISCLAIMER_NOT_ACCEPTED,
    PLAY_SERVICES_NOT_AVAILABLE,
    LOCATION_NOT_ENABLED,
    FAILED_TO_GET_LOCATION,
    COULD_NOT_GET_LOC_NAME,
}
