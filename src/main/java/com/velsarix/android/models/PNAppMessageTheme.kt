/*
 * Holds an app message's optional theme: corner radii, shade hiding, margins and orientation.
 */
package com.velsarix.android.models

import com.velsarix.android.enums.DeviceOrientation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PNAppMessageTheme(
    @SerialName("corner_radius") val cornerRadius: PNAppMessageCornerRadius? = null,
    @SerialName("hide_shades") val hideShades: Boolean? = null,
    val margins: PNAppMessageMargins? = null,
    val orientation: DeviceOrientation? = null,
)

/**
 * Each corner is independent and null when omitted; snake_case JSON names such as top_left map to
 * these properties.
 */
@Serializable
data class PNAppMessageCornerRadius(
    @SerialName("top_left") val topLeft: Int? = null,
    @SerialName("top_right") val topRight: Int? = null,
    @SerialName("bottom_right") val bottomRight: Int? = null,
    @SerialName("bottom_left") val bottomLeft: Int? = null,
)
