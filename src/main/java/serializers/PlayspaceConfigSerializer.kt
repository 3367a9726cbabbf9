/*
 * Serializes PlayspaceConfig through a private mirror class whose generated serializer fixes the
 * field names and wire form. serialize copies the ten fields into a surrogate and encodes it;
 * deserialize decodes a surrogate and rebuilds the config.
 */
package serializers

import app.settings.AppSettingsSerializer
import com.quadator.connatixplayersdk.external.models.AppSettings
import com.quadator.connatixplayersdk.external.models.PlayspaceConfig
import com.quadator.connatixplayersdk.external.models.PlayspaceSettings
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * playerId, customerId and appSettings have no defaults, so input missing any of them fails to
 * decode; the seven nullable fields become null when absent.
 */
@Serializable
private class PlayspaceConfigSurrogate(
    val playerId: String,
    val customerId: String,
    @Serializable(with = AppSettingsSerializer::class) val appSettings: AppSettings,
    val settings: PlayspaceSettings? = null,
    val storyId: String? = null,
    val customParam1: String? = null,
    val customParam2: String? = null,
    val customParam3: String? = null,
    val customParam4: String? = null,
    val customParam5: String? = null,
)

object PlayspaceConfigSerializer : KSerializer<PlayspaceConfig> {
    /**
     * Reusing the surrogate's descriptor makes the declared schema the same as what is actually
     * encoded.
     */
    override val descriptor = PlayspaceConfigSurrogate.serializer().descriptor

    /**
     * The arguments are positional, so their order must match both constructors; swapping two
     * String fields would compile and silently swap the values.
     */
    override fun serialize(encoder: Encoder, value: PlayspaceConfig) = value.run {
        encoder.encodeSerializableValue(
            PlayspaceConfigSurrogate.serializer(),
            PlayspaceConfigSurrogate(
                playerId, customerId, appSettings, settings, storyId,
                customParam1, customParam2, customParam3, customParam4, customParam5
            )
        )
    }

    override fun deserialize(decoder: Decoder): PlayspaceConfig =
        decoder.decodeSerializableValue(PlayspaceConfigSurrogate.serializer()).run {
            PlayspaceConfig(
                playerId, customerId, appSettings, settings, storyId,
                customParam1, customParam2, customParam3, customParam4, customParam5
            )
        }
}
