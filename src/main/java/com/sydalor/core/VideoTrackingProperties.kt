/*
 * Holds video tracking settings for kotlinx.serialization, mapping the short keys first, third, qs
 * and freq to named properties.
 */
package com.sydalor.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only first must be present when decoding; missing third and qs become null, and freq becomes
 * zero.
 */
@Serializable
data class VideoTrackingProperties(
    @SerialName("first") val firstParty: List<Int>,
    @SerialName("third") val thirdParty: String? = null,
    @SerialName("qs") val queryString: String? = null,
    @SerialName("freq") val frequency: Int = 0
)
