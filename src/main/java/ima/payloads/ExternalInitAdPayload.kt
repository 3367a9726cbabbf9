/*
 * Serializable payload pairing an id with integer width and height, printed under an IMA-prefixed
 * name.
 */
package ima.payloads

import kotlinx.serialization.Serializable

@Serializable
public data class ExternalInitAdPayload(
    override val id: String,
    val width: Int,
    val height: Int
) : ExternalPayload {
    override fun toString(): String {
        return "IMAExternalInitAdPayload(id=$id, width=$width, height=$height)"
    }
}
