package ima.payloads

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * A payload passed between the page's external ad service and the native IMA side, for the ad
 * with this id. It is written as the plain JSON object of its own type.
 */
interface AdEventPayload {
    val id: String

    companion object {
        fun serializer(): KSerializer<AdEventPayload> = AdEventPayloadSerializer
    }
}

private object AdEventPayloadSerializer : JsonContentPolymorphicSerializer<AdEventPayload>(AdEventPayload::class) {
    override fun selectDeserializer(element: JsonElement) =
        if ("volume" in element.jsonObject) ImaDataPayload.serializer() else ExternalGenericPayload.serializer()
}
