/*
 * Where a message sits on screen, read from lowercase serialized names such as "fullscreen".
 */
package com.velsarix.android.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PNAppMessagePosition {
    @SerialName("top") TOP,
    @SerialName("center") CENTER,
    @SerialName("bottom") BOTTOM,
    @SerialName("fullscreen") FULLSCREEN,
}
