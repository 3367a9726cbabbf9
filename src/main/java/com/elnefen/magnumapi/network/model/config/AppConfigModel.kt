/*
 * Holds the station app configuration as Gson reads it, with nested blocks for embeds, alerts,
 * picture-in-picture, ads and recommendations. Flags and a few counts are non-null with false or 0
 * defaults. Strings, lists, optional flags and nested blocks are nullable, so callers must treat
 * null as not configured. Every nested block is itself a Serializable data class, so a changed
 * value anywhere in the tree changes the outer equals and hashCode. The snake-case getters below
 * lie outside the constructor, so they play no part in equality, hashing or Gson.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The station's app configuration (GET appconfig, baked copy in res/raw/appconfig_default.json).
 * It is a data class: the drawer compares hash codes to see whether it changed.
 */
data class AppConfig(
    @SerializedName("menu") val menu: List<MenuItem>? = null,
    @SerializedName("domain") val domain: String? = null,
    @SerializedName("copyright") val copyright: String? = null,
    @SerializedName("station_phone") val stationPhone: String? = null,
    @SerializedName("closings_enabled") val closingsEnabled: Boolean = false,
    @SerializedName("location_disclaimer") val locationDisclaimer: String? = null,
    @SerializedName("location_disclaimer_version") val locationDisclaimerVersion: Int = 0,
    @SerializedName("email_feedback") val emailFeedback: String? = null,
    @SerializedName("email_newstip") val emailNewstip: String? = null,
    @SerializedName("connect_privacy_url") val connectPrivacyUrl: String? = null,
    @SerializedName("connect_terms_url") val connectTermsUrl: String? = null,
    @SerializedName("connect_fb") val connectFb: String? = null,
    @SerializedName("connect_twitter") val connectTwitter: String? = null,
    @SerializedName("ccpa_nav") val ccpaNav: Boolean = false,
    @SerializedName("ccpa_navtext") val ccpaNavtext: String? = null,
    @SerializedName("ccpa_linktext") val ccpaLinktext: String? = null,
    @SerializedName("ccpa_appurl") val ccpaAppurl: String? = null,
    @SerializedName("ccpa_appurldroid") val ccpaAppurldroid: String? = null,
    @SerializedName("dp_cf") val dpCf: Boolean = false,
    @SerializedName("dp_cf_url") val dpCfUrl: String? = null,
    @SerializedName("dfp_ad_prefix") val dfpAdPrefix: String? = null,
    @SerializedName("mrec_sizes") val mrecSizes: List<String>? = null,
    @SerializedName("gallery_ad_frequency") val galleryAdFrequency: Int? = null,
    @SerializedName("nativo_android_baseurl") val nativoAndroidBaseurl: String? = null,
    @SerializedName("revcontent_enabled") val revcontentEnabled: Boolean? = null,
    @SerializedName("exco_enabled") val excoEnabled: Boolean? = null,
    @SerializedName("embed_iframe_domain_list") val embedIframeDomainList: EmbedIframeDomainList? = null,
    @SerializedName("push_homescreen_coid") val pushHomescreenCoid: Int = 0,
    @SerializedName("alerts_standard") val alertsStandard: ArrayList<AlertsStandardItem>? = null,
    @SerializedName("alerts_ibm_config") val alertsIbmConfig: AlertsIbmConfig? = null,
    @SerializedName("alerts_weather_explainer") val alertsWeatherExplainer: Int? = null,
    @SerializedName("pip") val pip: PipConfig? = null,
    @SerializedName("selvito") val selvito: SelvitoConfig? = null,
    @SerializedName("prebid") val prebid: PrebidConfig? = null,
    @SerializedName("video_recommendations") val videoRecommendations: VideoRecommendationsConfig? = null,
    @SerializedName("vicini") val vicini: ViciniConfig? = null,
    @SerializedName("zippy_url") val zippyUrl: String? = null,
    @SerializedName("dialogflow_onboarding_enabled") val dialogflowOnboardingEnabled: Boolean = false,
    @SerializedName("dialogflow_subscription_group_id") val dialogflowSubscriptionGroupId: String? = null,
    @SerializedName("ott_legacy_sunset") val ottLegacySunset: Boolean? = null,
    @SerializedName("core_android_days_until_request") val coreAndroidDaysUntilRequest: Int? = null,
    @SerializedName("core_android_days_until_re_request") val coreAndroidDaysUntilReRequest: Int? = null
) : Serializable {
    // Snake-case names the older call sites read; no backing fields, so Gson ignores them.
    val closings_enabled get() = closingsEnabled
    // Each alias reads the camelCase property at call time, so it always returns what Gson stored
    // there.
    val location_disclaimer get() = locationDisclaimer
    // A non-null Int, so a config without a version reads as 0.
    val location_disclaimer_version get() = locationDisclaimerVersion
    val email_feedback get() = emailFeedback
    val email_newstip get() = emailNewstip
    val connect_privacy_url get() = connectPrivacyUrl
    val connect_terms_url get() = connectTermsUrl
    val connect_fb get() = connectFb
    val connect_twitter get() = connectTwitter
    // Non-null Boolean that reads false when the key is absent. ccpa_appurl has no alias, while
    // ccpa_appurldroid below does.
    val ccpa_nav get() = ccpaNav
    val ccpa_navtext get() = ccpaNavtext
    val ccpa_linktext get() = ccpaLinktext
    val ccpa_appurldroid get() = ccpaAppurldroid
    val dp_cf get() = dpCf
    val dp_cf_url get() = dpCfUrl
    // Nullable Int: null means the JSON gave no frequency, and no numeric fallback is supplied
    // here.
    val gallery_ad_frequency get() = galleryAdFrequency
    val nativo_android_baseurl get() = nativoAndroidBaseurl
    // Boolean?, so it has three states: true, false, or null when the key is absent.
    val revcontent_enabled get() = revcontentEnabled
    val embed_iframe_domain_list get() = embedIframeDomainList
    // A non-null Int that reads 0 when the key is absent.
    val push_homescreen_coid get() = pushHomescreenCoid
    // Returns the stored ArrayList itself, so a caller that mutates it changes this config and its
    // hashCode.
    val alerts_standard get() = alertsStandard
    val alerts_ibm_config get() = alertsIbmConfig
    val alerts_weather_explainer get() = alertsWeatherExplainer
    // Non-null Boolean defaulting to false, while the group id beside it stays null when absent.
    val dialogflow_onboarding_enabled get() = dialogflowOnboardingEnabled
    val dialogflow_subscription_group_id get() = dialogflowSubscriptionGroupId
    // Boolean?, three-valued like revcontent_enabled.
    val ott_legacy_sunset get() = ottLegacySunset

    // The Android list sits under an "android" key and is null, not empty, when that key is
    // missing.
    data class EmbedIframeDomainList(@SerializedName("android") val android: List<String>? = null) : Serializable

    // The storm and lightning blocks are optional independently, so either may be null while the
    // other is set.
    data class AlertsIbmConfig(
        @SerializedName("stormAlert") val stormAlert: StormAlertConfig? = null,
        @SerializedName("lightningAlert") val lightningAlert: LightningAlertConfig? = null
    ) : Serializable

    /** [freq] and [maxStartTime] go into the storm-approaching push registration. */
    data class StormAlertConfig(
        @SerializedName("freq") val freq: Int? = null,
        @SerializedName("maxStartTime") val maxStartTime: Int? = null
    ) : Serializable

    // maxRange is a Double, unlike the Int fields of the storm block, and subTypes stays the
    // single string the JSON sends.
    data class LightningAlertConfig(
        @SerializedName("maxRange") val maxRange: Double? = null,
        @SerializedName("subTypes") val subTypes: String? = null
    ) : Serializable

    // Inside a present pip block, a missing enabledAndroid reads false. A missing pip block leaves
    // AppConfig.pip null instead.
    data class PipConfig(@SerializedName("enabledAndroid") val enabledAndroid: Boolean = false) : Serializable

    // enabled defaults to false, while customerId and newsId stay null when absent.
    data class SelvitoConfig(
        @SerializedName("enabled") val enabled: Boolean = false,
        @SerializedName("customerId") val customerId: String? = null,
        @SerializedName("newsId") val newsId: String? = null
    ) : Serializable

    // Every prebid value is a nullable string, including the publisher and profile ids, so ids are
    // kept as text exactly as sent.
    data class PrebidConfig(
        @SerializedName("coreAndroidAppstoreurl") val coreAndroidAppstoreurl: String? = null,
        @SerializedName("imaHeaderBidding") val imaHeaderBidding: String? = null,
        @SerializedName("openwrapPublisherid") val openwrapPublisherid: String? = null,
        @SerializedName("openwrapProfileidVideo") val openwrapProfileidVideo: String? = null,
        @SerializedName("androidOpenwrapAdunitVideo") val androidOpenwrapAdunitVideo: String? = null,
        @SerializedName("openwrapProfileidDisplay") val openwrapProfileidDisplay: String? = null,
        @SerializedName("androidOpenwrapAdunitDisplay") val androidOpenwrapAdunitDisplay: String? = null,
    ) : Serializable

    /** Where video recommendations come from; type is "cream_video" or another provider name. */
    data class VideoRecommendationsConfig(
        @SerializedName("enabled") val enabled: Boolean? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("url") val url: String? = null
    ) : Serializable
}
