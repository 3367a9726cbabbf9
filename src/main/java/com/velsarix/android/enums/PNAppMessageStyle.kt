/*
 * How a message is displayed, read from its lowercase serialized name.
 */
package com.velsarix.android.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PNAppMessageStyle {
    @SerialName("modal") MODAL,
    @SerialName("banner") BANNER,
    @SerialName("fullscreen") FULLSCREEN,
}
