/*
 * Describes an app message's schedule and its display behavior. Every field has a default, so keys
 * missing from the JSON decode to 0 or null.
 */
package com.velsarix.android.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PNAppMessageSchedule(
    val id: Long = 0,
    val behavior: PNAppMessageBehavior? = null,
)

@Serializable
data class PNAppMessageBehavior(
    @SerialName("display_animations") val displayAnimations: PNDisplayAnimationBehavior? = null,
    @SerialName("dismiss_on_swipe") val dismissOnSwipe: Boolean? = null,
    @SerialName("dismiss_on_tap_outside") val dismissOnTapOutside: Boolean? = null,
)
