package com.braze.models.push

import android.content.Context
import android.os.Bundle

/** Stand-in for the Braze SDK's push payload (com.braze:android-sdk-base, not served). */
class BrazeNotificationPayload(
    val notificationExtras: Bundle,
    val brazeExtras: Bundle,
    val context: Context?,
) {
    val isUninstallTrackingPush: Boolean get() = notificationExtras.containsKey("appboy_uninstall_tracking")
}
