/*
 * Serializable pair of optional enter and exit animation configs that can be flattened to a plain
 * map.
 */
package com.velsarix.android.models

import kotlinx.serialization.Serializable

@Serializable
data class PNDisplayAnimationBehavior(
    val enter: PNAnimationConfig? = null,
    val exit: PNAnimationConfig? = null,
) {
    fun toSimpleObject(): Map<String, Any?> {
        // A side that is not set still appears as a key, with a null value.
        return mapOf("enter" to enter?.toSimpleObject(), "exit" to exit?.toSimpleObject())
    }
}
