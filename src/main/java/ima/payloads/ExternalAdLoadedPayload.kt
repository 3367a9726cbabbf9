/*
 * Holds the fields of a loaded ad as a serializable data class. The generated serializer maps each
 * constructor property by name, and toString prints every field under an IMA-prefixed name.
 */
package ima.payloads

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
public data class ExternalAdLoadedPayload(
    override val id: String,
    val creativeId: String,
    val skipOffset: Double,
    // Must be present when decoding; the defaults only serve Kotlin callers.
    @Required val clickThroughUrl: String = "",
    @Required val mediaUrl: String = "",
    val adDuration: Double,
    val mediaWidth: Int,
    val mediaHeight: Int
) : ExternalPayload {
    /**
     * Lists all eight properties in declaration order.
     */
    override fun toString(): String {
        return "IMAExternalAdLoadedPayload(id=$id, creativeId=$creativeId, skipOffset=$skipOffset, " +
                "clickThroughUrl=$clickThroughUrl, mediaUrl=$mediaUrl, adDuration=$adDuration, " +
                "mediaWidth=$mediaWidth, mediaHeight=$mediaHeight)"
    }
}
