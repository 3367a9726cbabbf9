package com.velsarix.android.enums

enum class PNSubscriberStatus {
    SUBSCRIBED, NOT_DETERMINED, DENIED, DISMISSED;

    companion object {
        /** A dismissal counts before the stored authorization status (0 granted, -1 denied, null unanswered). */
        @JvmStatic
        fun from(authorizationStatus: Int?, dismissed: Boolean): PNSubscriberStatus = when {
            dismissed -> DISMISSED
            authorizationStatus == 0 -> SUBSCRIBED
            authorizationStatus == -1 -> DENIED
            else -> NOT_DETERMINED
        }
    }
}
