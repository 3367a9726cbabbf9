package com.velsarix.android

/** FCM registration at start: fetches the device token and reports it (or the failure) to the permission callbacks. */
internal object PNPushRegistrar {
    fun register(sdk: PushSDK) {
        PNHelpers.fetchPushToken { token, error ->
            if (token != null) {
                sdk.internalPermissionLifecycleCallbacks.onPushSDKDidRegisterForRemoteNotificationsWithDeviceToken(token)
            } else {
                sdk.internalPermissionLifecycleCallbacks.onPushSDKDidFailToRegisterForRemoteNotificationsWithError(
                    error ?: IllegalStateException("No FCM token")
                )
            }
        }
    }
}
