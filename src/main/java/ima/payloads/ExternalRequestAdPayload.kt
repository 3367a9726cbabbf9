/*
 * Serializable payload pairing an id with a url string; toString prints both with an IMA prefix.
 */
package ima.payloads

import kotlinx.serialization.Serializable

@Serializable
public data class ExternalRequestAdPayload(
    override val id: String,
    val url: String
) : ExternalPayload {
    override fun toString(): String {
        return "IMAExternalRequestAdPayload(id=$id, url=$url)"
    }
}
