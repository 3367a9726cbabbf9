/*
 * Serializable payload carrying only the id required by ExternalPayload, printed with an IMA
 * prefix.
 */
package ima.payloads

import kotlinx.serialization.Serializable

@Serializable
public data class ExternalGenericPayload(
    override val id: String
) : ExternalPayload {
    override fun toString(): String {
        return "IMAExternalGenericPayload(id=$id)"
    }
}
