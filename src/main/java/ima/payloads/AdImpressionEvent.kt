package ima.payloads

import kotlinx.serialization.Serializable

/**
 * Sent to the page when an ad records its impression, with the ad's duration in seconds.
 */
@Serializable
data class AdImpressionEvent(override val id: String, val adDuration: Double) : AdEventPayload
