/*
 * Named exit reasons, each with a fixed human-readable description; the UDR entry's description
 * reads "User data deleted".
 */
package com.velsarix.android.enums

enum class PNExitReason(val description: String) {
    FIREBASE_LIBRARY_MISSING("Firebase library missing"),
    GOOGLE_PLAY_SERVICES_MISSING("Google Play services missing"),
    APP_CONFIG_LOAD_FAILURE("Application config failed to load"),
    PERMISSIONS_DENIED("Notification permissions denied"),
    PERMISSIONS_DISMISSED("Notification permissions dismissed"),
    UDR("User data deleted"),
}
