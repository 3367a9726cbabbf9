/*
 * A notification button that turns into a NotificationCompat action. The action's PendingIntent
 * carries the message, the button identifier and its type to PNNotificationOpenedReceiver. The
 * intent's data is the button url or, when that is null, the notification's landing URL.
 */
package com.velsarix.android.models

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.velsarix.android.PNNotificationOpenedReceiver
import com.velsarix.android.enums.PNNotificationActionType
import kotlinx.serialization.Serializable

/** A button of a notification ("pn_actions"), shown in [ordinal] order. */
@Serializable
data class PNNotificationAction(
    val identifier: String,
    val title: String,
    val type: PNNotificationActionType = PNNotificationActionType.OPEN_URL,
    val ordinal: Int = 0,
    val url: String? = null,
) {
    /**
     * Null url is kept as a null map value, not left out.
     */
    fun toSimpleObject(): Map<String, *> =
        mapOf("identifier" to identifier, "title" to title, "type" to type.name, "ordinal" to ordinal, "url" to url)

    /** The button opens PNNotificationOpenedReceiver with its identifier and type, like the notification's own tap. */
    fun toNotificationCompatAction(context: Context, notification: PNNotification): NotificationCompat.Action? {
        val intent = Intent(context, PNNotificationOpenedReceiver::class.java).apply {
            data = Uri.parse(url ?: notification.getLandingURL())
            putExtra("pn_message", notification.getMessage())
            putExtra("pn_action", identifier)
            // The enum goes in as a Serializable extra.
            putExtra("pn_click_behavior", type)
        }
        // Each button of one notification gets its own request code: collapse key 100 with
        // ordinals 0 and 1 gives 101 and 102. With FLAG_UPDATE_CURRENT, a matching intent under
        // the same code would have its extras replaced.
        val pendingIntent = PendingIntent.getActivity(
            context, notification.getCollapseKey() + ordinal + 1, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Icon id 0 is passed, so the action has no icon resource.
        return NotificationCompat.Action.Builder(0, title, pendingIntent).build()
    }
}
