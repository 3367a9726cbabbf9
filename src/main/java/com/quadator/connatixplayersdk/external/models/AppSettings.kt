package com.quadator.connatixplayersdk.external.models

import app.settings.AppSettingsSerializer
import app.settings.CmpConsent
import app.settings.GppConsent
import app.settings.TcfConsent
import kotlinx.serialization.Serializable

/**
 * Only the constructor properties are supplied by the caller. Body fields are internal and start
 * null, or as empty consent objects.
 */
@Serializable(with = AppSettingsSerializer::class)
public data class AppSettings(
    /// App domain url
    val domainURL: String,
    /// Store url of the app
    val storeURL: String,
    /// Categories' represented by their IAB Taxonomy 1.0 code
    val appCategories: List<String>,
    /// Check if the app has a privacy policy
    val hasPrivacyPolicy: Boolean,
    /// Check if the app is a paid version
    val isPaid: Boolean,
    /// App store page url
    val appPageURL: String,

    /// Whether to force CTV validation on content concatenated domain
    val useContentOnlyDomain: Boolean? = null
) {
    /**
     * Body fields sit outside the constructor, so equals, hashCode, toString and copy() ignore
     * them, and a copy loses them.
     */
    internal var appVersion: String? = null
    internal var sdkVersion: String? = null
    internal var deviceID: String? = null
    internal var connectionType: ConnectionType? = null
    internal var bundleID: String? = null
    internal var usPrivacyString: String? = null
    internal var reactNativeSdkVersion: String? = null
    internal var flutterSdkVersion: String? = null

    // Consent objects start out empty rather than null
    internal var cmp = CmpConsent()
    internal var tcf = TcfConsent()
    internal var gpp = GppConsent()
}
