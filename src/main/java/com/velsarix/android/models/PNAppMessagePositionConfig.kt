/*
 * Holds optional mobile and tablet message positions and flattens them into a plain map.
 */
package com.velsarix.android.models

import com.velsarix.android.enums.PNAppMessagePosition
import kotlinx.serialization.Serializable

@Serializable
data class PNAppMessagePositionConfig(
        var mobile: PNAppMessagePosition? = null,
        var tablet: PNAppMessagePosition? = null
) {
    fun toSimpleObject(): Map<String, Any?> {
        // Unset positions stay in the map as null entries rather than being left out.
        return hashMapOf(
                "mobile" to mobile?.name?.uppercase(),
                "tablet" to tablet?.name?.uppercase()
        )
    }
}
