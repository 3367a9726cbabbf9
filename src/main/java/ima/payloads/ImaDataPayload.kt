package ima.payloads

import kotlinx.serialization.Serializable

/**
 * The ad volume (0 to 1) of one ad: set by the page, and reported back once applied.
 */
@Serializable
data class ImaDataPayload(override val id: String, val volume: Float) : AdEventPayload
