package com.velsarix.android.enums

/** Authorization status as the SDK stores it: 0 is granted, -1 is denied. */
enum class PNPermissionResponse {
    GRANTED, DENIED;

    companion object {
        @JvmStatic
        fun from(authorizationStatus: Int): PNPermissionResponse =
            if (authorizationStatus == 0) GRANTED else DENIED
    }
}
