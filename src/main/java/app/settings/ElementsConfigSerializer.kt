/*
 * Serializes ElementsConfig through a private surrogate that has the same thirteen fields in the
 * same order, so both directions are positional copies. The nested appSettings is written by
 * AppSettingsSerializer. On input, playerId, customerId and appSettings are required, and every
 * other field defaults to null.
 */
package app.settings

import com.quadator.connatixplayersdk.external.models.AppSettings
import com.quadator.connatixplayersdk.external.models.ElementsConfig
import com.quadator.connatixplayersdk.external.models.ElementsSettings
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The field order must match the positional arguments in serialize and deserialize; moving one of
 * the String fields would swap values without any compile error.
 */
@Serializable
private class ElementsConfigSurrogate(
    val playerId: String,
    val customerId: String,
    @Serializable(with = AppSettingsSerializer::class) val appSettings: AppSettings,
    val settings: ElementsSettings? = null,
    val mediaIdList: List<String>? = null,
    val useMediaIdListAsPlaylist: Boolean? = null,
    val playlistId: String? = null,
    val servingRuleId: String? = null,
    val customParam1: String? = null,
    val customParam2: String? = null,
    val customParam3: String? = null,
    val customParam4: String? = null,
    val customParam5: String? = null,
)

object ElementsConfigSerializer : KSerializer<ElementsConfig> {
    override val descriptor = ElementsConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ElementsConfig) = value.run {
        encoder.encodeSerializableValue(
            ElementsConfigSurrogate.serializer(),
            ElementsConfigSurrogate(
                playerId, customerId, appSettings, settings, mediaIdList, useMediaIdListAsPlaylist, playlistId,
                servingRuleId, customParam1, customParam2, customParam3, customParam4, customParam5
            )
        )
    }

    /**
     * The surrogate's fields are passed to the ElementsConfig constructor in declaration order.
     */
    override fun deserialize(decoder: Decoder): ElementsConfig =
        decoder.decodeSerializableValue(ElementsConfigSurrogate.serializer()).run {
            ElementsConfig(
                playerId, customerId, appSettings, settings, mediaIdList, useMediaIdListAsPlaylist, playlistId,
                servingRuleId, customParam1, customParam2, customParam3, customParam4, customParam5
            )
        }
}
