/*
 * Holds optional per-side margins, serializable with kotlinx, and exposes them as a plain map.
 */
package com.velsarix.android.models

import kotlinx.serialization.Serializable

@Serializable
data class PNAppMessageMargins(
    val top: Int? = null,
    val right: Int? = null,
    val bottom: Int? = null,
    val left: Int? = null,
) {
    /**
     * Sides left null stay as null entries under their keys.
     */
    fun toSimpleObject(): Map<String, *> = hashMapOf(
        "top" to top,
        "right" to right,
        "bottom" to bottom,
        "left" to left,
    )
}
