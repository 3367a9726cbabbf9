/*
 * Comparison operators for trigger conditions, serialized as the lowercase names gt, gte, lt, lte
 * and eq.
 */
package com.velsarix.android.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PNConditionTriggerQualifier {
    @SerialName("gt") GT,
    @SerialName("gte") GTE,
    @SerialName("lt") LT,
    @SerialName("lte") LTE,
    @SerialName("eq") EQ,
}
