/*
 * Serializes AppSettings with kotlinx.serialization through a private surrogate whose fields
 * mirror the settings one to one. serialize copies every setting into the surrogate and writes
 * connectionType as its int value. deserialize builds AppSettings from seven constructor values
 * and then assigns the remaining properties. Because the descriptor comes from the surrogate, the
 * wire shape is the surrogate's shape.
 */
package app.settings

import com.quadator.connatixplayersdk.external.models.AppSettings
import com.quadator.connatixplayersdk.external.models.ConnectionType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Only the first six fields must appear in the input; a missing later field becomes null or an
 * empty consent object.
 */
@Serializable
private class AppSettingsSurrogate(
    val domainURL: String,
    val storeURL: String,
    val appCategories: List<String>,
    val hasPrivacyPolicy: Boolean,
    val isPaid: Boolean,
    val appPageURL: String,
    val useContentOnlyDomain: Boolean? = null,
    val appVersion: String? = null,
    val sdkVersion: String? = null,
    val deviceID: String? = null,
    val connectionType: Int? = null,
    val bundleID: String? = null,
    val usPrivacyString: String? = null,
    val reactNativeSdkVersion: String? = null,
    val flutterSdkVersion: String? = null,
    val cmp: CmpConsent = CmpConsent(),
    val tcf: TcfConsent = TcfConsent(),
    val gpp: GppConsent = GppConsent(),
)

/**
 * Writes the public settings together with the values the player fills in before loading.
 */
object AppSettingsSerializer : KSerializer<AppSettings> {
    /**
     * Taken from the surrogate, so the format sees the surrogate's field names and optional
     * fields.
     */
    override val descriptor = AppSettingsSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: AppSettings) = value.run {
        // A null connectionType stays null; otherwise only its int value is written.
        encoder.encodeSerializableValue(
            AppSettingsSurrogate.serializer(),
            AppSettingsSurrogate(
                domainURL, storeURL, appCategories, hasPrivacyPolicy, isPaid, appPageURL, useContentOnlyDomain,
                appVersion, sdkVersion, deviceID, connectionType?.value, bundleID, usPrivacyString,
                reactNativeSdkVersion, flutterSdkVersion, cmp, tcf, gpp
            )
        )
    }

    override fun deserialize(decoder: Decoder): AppSettings {
        val s = decoder.decodeSerializableValue(AppSettingsSurrogate.serializer())
        // Only the seven constructor values go in here; the other settings are mutable properties,
        // set in apply below.
        return AppSettings(
            s.domainURL, s.storeURL, s.appCategories, s.hasPrivacyPolicy, s.isPaid, s.appPageURL, s.useContentOnlyDomain
        ).apply {
            appVersion = s.appVersion
            sdkVersion = s.sdkVersion
            deviceID = s.deviceID
            // An absent int leaves connectionType null; a present one is mapped back through
            // ConnectionType.fromInt.
            connectionType = s.connectionType?.let { ConnectionType.fromInt(it) }
            bundleID = s.bundleID
            usPrivacyString = s.usPrivacyString
            reactNativeSdkVersion = s.reactNativeSdkVersion
            flutterSdkVersion = s.flutterSdkVersion
            cmp = s.cmp
            tcf = s.tcf
            gpp = s.gpp
        }
    }
}
