/*
 * Serializable pair of event and error strings, nested as the optional field of the ad error
 * payload.
 */
package ima.payloads

import kotlinx.serialization.Serializable

@Serializable
public data class NonCriticalErrorPayload(
    val event: String,
    val error: String
) {
    override fun toString(): String {
        return "IMANonCriticalErrorPayload(event=$event, error=$error)"
    }
}
