/*
 * Notification button kinds, serialized as "open_url" and "dismiss".
 */
package com.velsarix.android.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PNNotificationActionType {
    @SerialName("open_url") OPEN_URL,
    @SerialName("dismiss") DISMISS,
}
