/*
 * Holds a redisplay flag and an optional fcap, which can be converted into a plain map.
 */
package com.velsarix.android.models

import kotlinx.serialization.Serializable

@Serializable
data class PNAppMessageRedisplayBehavior(
        var enabled: Boolean,
        var fcap: RelativeDate? = null
) {
    fun toSimpleObject(): Map<String, Any?> {
        // A null fcap gives a null entry, not a nested map.
        return hashMapOf(
                "enabled" to enabled,
                "fcap" to fcap?.toSimpleObject()
        )
    }
}
