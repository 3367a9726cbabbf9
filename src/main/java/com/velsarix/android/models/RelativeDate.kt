/*
 * Converts a span of time to seconds and to a plain map.
 */
package com.velsarix.android.models

import com.velsarix.android.enums.RelativeDateDisplayMetric
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A span of time as the server gives it: an amount of a unit. */
@Serializable
data class RelativeDate(
    val value: Double = 0.0,
    @SerialName("metric") val displayMetric: RelativeDateDisplayMetric = RelativeDateDisplayMetric.SECONDS,
) {
    /**
     * Multiplies by the unit's seconds: value 1.5 in MINUTES gives 90.0, and 2.0 DAYS gives
     * 172800.0.
     */
    val intervalSeconds: Double
        get() = value * when (displayMetric) {
            RelativeDateDisplayMetric.SECONDS -> 1.0
            RelativeDateDisplayMetric.MINUTES -> 60.0
            RelativeDateDisplayMetric.HOURS -> 3600.0
            RelativeDateDisplayMetric.DAYS -> 86400.0
        }

    /**
     * The metric is written lowercase, e.g. HOURS becomes "hours".
     */
    fun toSimpleObject(): Map<String, Any?> = hashMapOf("value" to value, "metric" to displayMetric.name.lowercase())
}
