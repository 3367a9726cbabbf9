package com.braze

import android.app.Notification
import com.braze.models.push.BrazeNotificationPayload

/** Stand-in for the Braze SDK's notification factory interface (com.braze:android-sdk-base, not served). */
interface IBrazeNotificationFactory {
    fun createNotification(payload: BrazeNotificationPayload): Notification?
}
