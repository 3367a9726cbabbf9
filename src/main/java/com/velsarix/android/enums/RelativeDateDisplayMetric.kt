/*
 * Serializable enum of four time units, each encoded as its lowercase plural name, from "seconds"
 * to "days".
 */
package com.velsarix.android.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RelativeDateDisplayMetric {
    @SerialName("seconds")
    SECONDS,

    @SerialName("minutes")
    MINUTES,

    @SerialName("hours")
    HOURS,

    @SerialName("days")
    DAYS
}
