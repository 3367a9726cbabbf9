/*
 * Serializable payload with an id and integer width and height, printed under an IMA-prefixed
 * name.
 */
package ima.payloads

import kotlinx.serialization.Serializable

@Serializable
public data class ExternalResizeAdPayload(
    override val id: String,
    val width: Int,
    val height: Int
) : ExternalPayload {
    override fun toString(): String {
        return "IMAExternalResizeAdPayload(id=$id, width=$width, height=$height)"
    }
}
