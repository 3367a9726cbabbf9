package com.velsarix.android.callbacks

import com.velsarix.android.models.PNNotification
import com.velsarix.android.models.PNNotificationInteraction

interface PNNotificationLifecycleCallbacks {
    fun onPushSDKDidReceiveRemoteNotification(notification: PNNotification)

    /** True when the app opened the destination itself; the SDK then does not. */
    fun onPushSDKDidReceiveNotificationDestination(destination: String, interaction: PNNotificationInteraction): Boolean
}
