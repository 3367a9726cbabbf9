/*
 * Carries ad settings parsed by Gson: VMAP and VAST strings per device type, pod durations, ad
 * bitrates and a maximum ad duration. Every property is nullable and defaults to null, so callers
 * must check each before use. The snake_case getters return the matching camelCase values
 * unchanged.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this object succeeds only if the nested PodDurations and AdBitrates values
 * are also Serializable.
 */
data class PublicaBU(
    @SerializedName("chromecast_vmap")
    val chromecastVmap: String? = null,
    @SerializedName("androidphone_vmap")
    val androidphoneVmap: String? = null,
    @SerializedName("firetv_vmap")
    val firetvVmap: String? = null,
    @SerializedName("firetv_vast")
    val firetvVast: String? = null,
    @SerializedName("pod_duration")
    val podDuration: PodDurations? = null,
    @SerializedName("ad_bitrates")
    val adBitrates: AdBitrates? = null,
    @SerializedName("max_ad_duration")
    val maxAdDuration: Int? = null,

    ) : Serializable {

    /**
     * These read-only aliases have no backing fields, so Gson does not write their keys a second
     * time.
     */
    @Deprecated("Use chromecastVmap instead", ReplaceWith("chromecastVmap"))
    val chromecast_vmap: String?
        get() = chromecastVmap

    @Deprecated("Use androidphoneVmap instead", ReplaceWith("androidphoneVmap"))
    val androidphone_vmap: String?
        get() = androidphoneVmap

    @Deprecated("Use firetvVmap instead", ReplaceWith("firetvVmap"))
    val firetv_vmap: String?
        get() = firetvVmap

    @Deprecated("Use firetvVast instead", ReplaceWith("firetvVast"))
    val firetv_vast: String?
        get() = firetvVast

    @Deprecated("Use podDuration instead", ReplaceWith("podDuration"))
    val pod_duration: PodDurations?
        get() = podDuration

    @Deprecated("Use adBitrates instead", ReplaceWith("adBitrates"))
    val ad_bitrates: AdBitrates?
        get() = adBitrates

    @Deprecated("Use maxAdDuration instead", ReplaceWith("maxAdDuration"))
    val max_ad_duration: Int?
        get() = maxAdDuration
}
