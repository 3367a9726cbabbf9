/*
 * Holds one business unit's ad settings as Gson reads them from snake_case JSON keys into
 * camelCase constructor properties. Every property is nullable and defaults to null, so a key
 * missing from the JSON stays null rather than failing. The preroll and midroll sections and the
 * publica section are nested objects. The deprecated snake_case getters only read back the
 * matching constructor properties.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Bitrates are kept as raw strings, so callers must parse them. Java serialization of this class
 * also needs any non-null nested object to be Serializable, or writing it throws at runtime.
 */
data class FreeWheelBusinessUnit(
    @SerializedName("caid_api") val caidApi: String? = null,
    @SerializedName("content_language") val contentLanguage: String? = null,
    @SerializedName("content_network_name") val contentNetworkName: String? = null,
    @SerializedName("firetv_app_id") val firetvAppId: String? = null,
    @SerializedName("firetv_appstoreurl") val firetvAppstoreurl: String? = null,
    @SerializedName("androidphone_appstoreurl") val androidphoneAppstoreurl: String? = null,
    @SerializedName("androidphone_app_id") val androidphoneAppId: String? = null,
    @SerializedName("iab_content_cat") val iabContentCat: String? = null,
    @SerializedName("min_bitrate") val minBitrate: String? = null,
    @SerializedName("med_bitrate") val medBitrate: String? = null,
    @SerializedName("max_bitrate") val maxBitrate: String? = null,
    @SerializedName("midroll") val midroll: FreeWheelBusinessUnitAdParams? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("nw") val nw: String? = null,
    @SerializedName("preroll") val preroll: FreeWheelBusinessUnitAdParams? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("publica") val publica: PublicaBU? = null
) : Serializable {
    /**
     * Each alias is a getter with no backing field. It adds no state to Gson output or Java
     * serialization, and it stays out of equals, hashCode and copy.
     */
    @Deprecated(message = "Use caidApi instead", replaceWith = ReplaceWith("caidApi"))
    val caid_api: String?
        get() = caidApi

    @Deprecated(message = "Use contentLanguage instead", replaceWith = ReplaceWith("contentLanguage"))
    val content_language: String?
        get() = contentLanguage

    @Deprecated(message = "Use contentNetworkName instead", replaceWith = ReplaceWith("contentNetworkName"))
    val content_network_name: String?
        get() = contentNetworkName

    @Deprecated(message = "Use firetvAppId instead", replaceWith = ReplaceWith("firetvAppId"))
    val firetv_app_id: String?
        get() = firetvAppId

    @Deprecated(message = "Use firetvAppstoreurl instead", replaceWith = ReplaceWith("firetvAppstoreurl"))
    val firetv_appstoreurl: String?
        get() = firetvAppstoreurl

    @Deprecated(message = "Use androidphoneAppstoreurl instead", replaceWith = ReplaceWith("androidphoneAppstoreurl"))
    val androidphone_appstoreurl: String?
        get() = androidphoneAppstoreurl

    @Deprecated(message = "Use androidphoneAppId instead", replaceWith = ReplaceWith("androidphoneAppId"))
    val androidphone_app_id: String?
        get() = androidphoneAppId

    @Deprecated(message = "Use iabContentCat instead", replaceWith = ReplaceWith("iabContentCat"))
    val iab_content_cat: String?
        get() = iabContentCat

    /**
     * The min, med and max aliases return the strings unchanged, with no numeric check or ordering
     * between them.
     */
    @Deprecated(message = "Use minBitrate instead", replaceWith = ReplaceWith("minBitrate"))
    val min_bitrate: String?
        get() = minBitrate

    @Deprecated(message = "Use medBitrate instead", replaceWith = ReplaceWith("medBitrate"))
    val med_bitrate: String?
        get() = medBitrate

    /**
     * Only eleven properties get aliases; midroll, mode, nw, preroll, url and publica have none.
     */
    @Deprecated(message = "Use maxBitrate instead", replaceWith = ReplaceWith("maxBitrate"))
    val max_bitrate: String?
        get() = maxBitrate
}
