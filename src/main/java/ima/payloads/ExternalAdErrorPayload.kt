package ima.payloads

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * A key with an explicit null still decodes; only a missing key fails.
 */
@Serializable
public data class ExternalAdErrorPayload(
    override val id: String,
    val errorCode: Int,
    // Must be present when decoding; the default only serves Kotlin callers.
    @Required val nonCriticalError: NonCriticalErrorPayload? = null
) : ExternalPayload {
    override fun toString(): String {
        return "IMAExternalAdErrorPayload(id=$id, errorCode=$errorCode, nonCriticalError=$nonCriticalError)"
    }
}
