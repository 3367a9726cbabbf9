/*
 * Animation names as they appear in serialized data. Each constant's value repeats its serial
 * name, so value can be compared directly with the raw string.
 */
package com.velsarix.android.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AnimationType(val value: String) {
    @SerialName("fade") FADE("fade"),
    @SerialName("zoom_in") ZOOM_IN("zoom_in"),
    @SerialName("zoom_out") ZOOM_OUT("zoom_out"),
    @SerialName("slide_up") SLIDE_UP("slide_up"),
    @SerialName("slide_down") SLIDE_DOWN("slide_down"),
    @SerialName("slide_right") SLIDE_RIGHT("slide_right"),
    @SerialName("slide_left") SLIDE_LEFT("slide_left"),
}
