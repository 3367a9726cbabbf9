/*
 * A notification channel from the config that converts to a platform NotificationChannel, with
 * high importance unless the JSON gives another level.
 */
package com.velsarix.android.models

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A notification channel as the application config describes it. */
@Serializable
data class PNNotificationChannel(
    val identifier: String,
    val name: String,
    val description: String? = null,
    val importance: Int = NotificationManager.IMPORTANCE_HIGH,
    @SerialName("is_default") val isDefault: Boolean = false,
) {
    /**
     * Short form for id and name: description null, importance HIGH, not default.
     */
    constructor(id: String, name: String) : this(identifier = id, name = name, description = null)

    /**
     * Copies the description, null included, onto the new channel.
     */
    fun toNotificationChannel(context: Context): NotificationChannel =
        NotificationChannel(identifier, name, importance).also { it.description = description }

    companion object {
        /**
         * Fallback channel "pn_default_channel" named "General", marked default, at high
         * importance.
         */
        val DEFAULT_CHANNEL = PNNotificationChannel(identifier = "pn_default_channel", name = "General", isDefault = true)
    }
}
