/*
 * Static helpers for notifications: one decides whether a content type can be opened by deeplink,
 * the other cancels a posted notification by its id.
 */
package com.torneren.android.app.utils.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationCreationHelper {

    /**
     * The type is lowercased before the lookup, so "Video" matches; entries here must stay
     * lowercase or they can never match.
     */
    private val DEEPLINK_CONTENT_TYPES = setOf("article", "listicle", "gallery", "video", "livevideo")

    /**
     * Whether a "content/type/coid" deeplink of this type opens the content.
     */
    @JvmStatic
    fun isContentTypeSupportedByDeeplink(type: String?): Boolean =
        type != null && type.lowercase() in DEEPLINK_CONTENT_TYPES

    @JvmStatic
    fun cancelNotification(context: Context, notificationId: Int) =
        NotificationManagerCompat.from(context).cancel(notificationId)
}
