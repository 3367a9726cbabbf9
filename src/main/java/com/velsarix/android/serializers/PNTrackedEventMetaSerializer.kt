/*
 * Converts tracked-event metadata to and from JSON by hand, accepting an older layout in which
 * only a source object was sent. deserialize reads the JSON object key by key into five nullable
 * slots. It then fills any missing application, system, sdk and event parts from source and builds
 * the result without source. serialize writes each non-null part under the same element names and
 * indices the descriptor declares.
 */
package com.velsarix.android.serializers

import com.velsarix.android.models.PNTrackedEventApplication
import com.velsarix.android.models.PNTrackedEventMeta
import com.velsarix.android.models.PNTrackedEventSdk
import com.velsarix.android.models.PNTrackedEventSource
import com.velsarix.android.models.PNTrackedEventSystem
import com.velsarix.android.models.PNTrackedEventVersion
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Custom serializer for [PNTrackedEventMeta] that extends default behavior to also read
 * the legacy source object.
 *
 * Fields missing from the JSON are derived from the source object; the source itself is not kept.
 */
object PNTrackedEventMetaSerializer : KSerializer<PNTrackedEventMeta> {
    /**
     * Element indices 0 to 4 follow the declaration order here and must match the indices passed
     * in serialize.
     */
    override val descriptor = buildClassSerialDescriptor("PNTrackedEventMeta") {
        element<PNTrackedEventApplication>("application", isOptional = true)
        element<PNTrackedEventSystem>("system", isOptional = true)
        element<PNTrackedEventSdk>("sdk", isOptional = true)
        element<PNTrackedEventVersion>("event", isOptional = true)
        element<PNTrackedEventSource>("source", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): PNTrackedEventMeta {
        var application: PNTrackedEventApplication? = null
        var system: PNTrackedEventSystem? = null
        var sdk: PNTrackedEventSdk? = null
        var event: PNTrackedEventVersion? = null
        var source: PNTrackedEventSource? = null

        // Works only with a JSON decoder; any other decoder fails this cast with
        // ClassCastException.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        for ((key, value) in jsonObject) {
            val element = value as JsonElement
            // Any key outside the five declared names aborts decoding with SerializationException.
            when (key) {
                "application" -> {
                    // Nested values are decoded with the default Json instance, not with the
                    // settings of the decoder that called this serializer.
                    application = Json.decodeFromJsonElement(PNTrackedEventApplication.serializer(), element)
                }

                "system" -> {
                    system = Json.decodeFromJsonElement(PNTrackedEventSystem.serializer(), element)
                }

                "sdk" -> {
                    sdk = Json.decodeFromJsonElement(PNTrackedEventSdk.serializer(), element)
                }

                "event" -> {
                    event = Json.decodeFromJsonElement(PNTrackedEventVersion.serializer(), element)
                }

                "source" -> {
                    source = Json.decodeFromJsonElement(PNTrackedEventSource.serializer(), element)
                }

                else -> throw SerializationException("$key is not a valid key ok d")
            }
        }

        // Fallbacks apply only when source is present, and each fills only a part the JSON left
        // out. For example, JSON holding only sdk and source keeps the given sdk and builds
        // application, system and event; without source, every missing part stays null.
        source?.let {
            application = application ?: PNTrackedEventApplication.create()
            // The system version comes from the string form of source's systemVersion.
            system = system ?: PNTrackedEventSystem(
                model = it.model,
                name = it.systemName,
                version = it.systemVersion.toString()
            )
            sdk = sdk ?: PNTrackedEventSdk(
                name = it.application,
                version = it.version,
                library = it.library,
                libraryVersion = it.libraryVersion
            )
            event = event ?: PNTrackedEventVersion.create()
        }

        // source is not passed on, so the decoded meta does not carry it.
        return PNTrackedEventMeta(
            application = application,
            system = system,
            sdk = sdk,
            event = event
        )
    }

    override fun serialize(encoder: Encoder, value: PNTrackedEventMeta) {
        // Null parts are skipped rather than written as JSON null.
        encoder.encodeStructure(descriptor) {
            value.application?.let { encodeSerializableElement(descriptor, 0, PNTrackedEventApplication.serializer(), it) }
            value.system?.let { encodeSerializableElement(descriptor, 1, PNTrackedEventSystem.serializer(), it) }
            value.sdk?.let { encodeSerializableElement(descriptor, 2, PNTrackedEventSdk.serializer(), it) }
            value.event?.let { encodeSerializableElement(descriptor, 3, PNTrackedEventVersion.serializer(), it) }
            // source is written at index 4 only when the value holds one.
            value.source?.let { encodeSerializableElement(descriptor, 4, PNTrackedEventSource.serializer(), it) }
        }
    }
}
