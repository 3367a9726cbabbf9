/*
 * Holds a badge count and behavior; toSimpleObject flattens them into a map with the behavior's
 * enum name.
 */
package com.velsarix.android.models

import com.velsarix.android.enums.PNNotificationBadgeBehavior

data class PNBadgeConfig(val count: Int, val behavior: PNNotificationBadgeBehavior) {
    fun toSimpleObject(): Map<String, *> = mapOf("count" to count, "behavior" to behavior.name)
}
