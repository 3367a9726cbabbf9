/*
 * Permission and registration events, including the two outcomes PNPushRegistrar reports after
 * fetching the FCM token: a token or an error.
 */
package com.velsarix.android.callbacks

import com.velsarix.android.enums.PNPermissionResponse

interface PNPermissionLifecycleCallbacks {
    fun onPushSDKDidFailToRegisterForRemoteNotificationsWithError(error: Throwable)
    fun onPushSDKDidReceivePermissionResponse(response: PNPermissionResponse)
    fun onPushSDKDidReceivePermissionStatusChange(permissions: PNPermissionResponse)
    fun onPushSDKDidRegisterForRemoteNotificationsWithDeviceToken(token: String)
}
