/*
 * Models an animation setting as either disabled or enabled with a list of animation types and a
 * duration, and maps it to and from JSON. The serializer reads the `enabled` flag first and uses
 * it to pick the concrete serializer for the rest of the object, falling back to `Disabled` with a
 * warning when the flag is missing or not a boolean. Both variants can also be flattened into a
 * plain map for callers outside kotlinx.serialization.
 */
package com.velsarix.android.models

import com.velsarix.android.SdkLogHolder
import com.velsarix.android.enums.AnimationType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Animation config used for rendering.
 */
@Serializable(with = PNAnimationConfig.Serializer::class)
sealed interface PNAnimationConfig {
    val enabled: Boolean

    /**
     * Converts this [PNAnimationConfig] into a plain map holding `enabled` and, for [Enabled],
     * the animation values and the duration.
     */
    fun toSimpleObject(): Map<String, *> {
        // Only `Disabled` runs this default body, because `Enabled` overrides it, so in practice
        // the map holds just `enabled` = false.
        val simpleObject = HashMap<String, Any?>()
        simpleObject["enabled"] = this.enabled
        if (this is Enabled) {
            simpleObject["animations"] = this.animations.map { it.value }
            simpleObject["durationMillis"] = this.durationMillis
        }
        return simpleObject
    }

    /**
     * Animations are disabled
     */
    @Serializable
    object Disabled : PNAnimationConfig {
        override val enabled: Boolean = false
    }

    /**
     * Animations are enabled
     */
    @Serializable
    data class Enabled(
        val animations: List<AnimationType>,
        @SerialName("duration_milliseconds")
        val durationMillis: Int = 200
    ) : PNAnimationConfig {
        override val enabled: Boolean = true

        /**
         * Uses the same keys as the default body; note the map key `durationMillis` differs from
         * the JSON name `duration_milliseconds`.
         */
        override fun toSimpleObject(): Map<String, *> {
            return mapOf(
                "enabled" to this.enabled,
                "animations" to this.animations.map { it.value },
                "durationMillis" to this.durationMillis
            )
        }
    }

    /**
     * The [KSerializer] for [PNAnimationConfig]
     * ['enabled': false] -> [Disabled]
     * ['enabled': true] -> [Enabled]
     * anything else -> [Disabled]
     */
    object Serializer : KSerializer<PNAnimationConfig> {
        val TAG = this::class.java.simpleName

        private fun configureJson(json: JsonBuilder) = with(json) {
            ignoreUnknownKeys = true
            // Render even default values
            encodeDefaults = true
        }

        /**
         * `ignoreUnknownKeys` lets input carry extra fields without failing, and `encodeDefaults`
         * makes a duration of 200 appear in output even when it was never set.
         */
        val json = Json { configureJson(this) }

        override val descriptor: SerialDescriptor
            get() = PolymorphicSerializer(PNAnimationConfig::class).descriptor

        override fun deserialize(decoder: Decoder): PNAnimationConfig {
            // The cast means this serializer only works with the JSON format; any other decoder
            // throws a ClassCastException here.
            val jsonElement = (decoder as JsonDecoder).decodeJsonElement()
            // A missing key or a value that doesn't parse as a boolean yields null, so {"enabled":
            // 1} takes the fallback branch below.
            val enabled = jsonElement.jsonObject["enabled"]?.jsonPrimitive?.booleanOrNull

            return when (enabled) {
                false -> json.decodeFromJsonElement(Disabled.serializer(), jsonElement)
                true -> json.decodeFromJsonElement(Enabled.serializer(), jsonElement)
                else -> {
                    // Neither enabled nor disabled, fall back to [Disabled]
                    SdkLogHolder.logger.warn("[${TAG}] Unknown PNAnimationConfig found: ${jsonElement.jsonObject}")
                    Disabled
                }
            }
        }

        override fun serialize(encoder: Encoder, value: PNAnimationConfig) {
            when (value) {
                is Disabled -> encoder.encodeSerializableValue(Disabled.serializer(), value)
                is Enabled -> if (encoder is JsonEncoder) {
                    encoder.encodeJsonElement(json.encodeToJsonElement(Enabled.serializer(), value))
                } else {
                    encoder.encodeSerializableValue(Enabled.serializer(), value)
                }
            }
        }

    }
}
