/*
 * Groups FreeWheel ad configuration as Gson reads it: three nested objects for firetv, its pause
 * ads and its live pause ads, plus seven strings keyed per device. Every field is nullable with a
 * null default, so a partial JSON object still yields an instance and callers must null-check each
 * value. Deprecated snake_case getters mirror all seven string fields.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.ReplaceWith

data class FreewheelConfig(
    @SerializedName("firetv")
    val firetv: FreeWheelFireTVConfig? = null,

    @SerializedName("firetv_pause_ads")
    val firetvPauseAds: FreeWheelFireTVPauseAds? = null,

    @SerializedName("firetv_live_pause_ads")
    val firetvLivePauseAds: FreeWheelFireTVLivePauseAds? = null,

    @SerializedName("publica_url_firetv")
    val publicaUrlFiretv: String? = null,

    @SerializedName("publica_url_androidphone")
    val publicaUrlAndroidphone: String? = null,

    @SerializedName("cs_admanager_firetv")
    val csAdmanagerFiretv: String? = null,


    @SerializedName("ss_admanager_firetv")
    val ssAdmanagerFiretv: String? = null,

    @SerializedName("androidphone_vast")
    val androidphoneVast: String? = null,

    @SerializedName("firetv_vast")
    val firetvVast: String? = null,

    @SerializedName("firetv_vmap")
    val firetvVmap: String? = null,

    ) : Serializable {

    /**
     * Each alias reads its camelCase property on every call, so it always matches it, and
     * ReplaceWith lets the IDE rewrite old call sites.
     */
    @Deprecated("Use androidphoneVast instead", ReplaceWith("androidphoneVast"))
    val androidphone_vast: String? get() = androidphoneVast
    @Deprecated("Use csAdmanagerFiretv instead", ReplaceWith("csAdmanagerFiretv"))
    val cs_admanager_firetv: String? get() = csAdmanagerFiretv
    @Deprecated("Use firetvVast instead", ReplaceWith("firetvVast"))
    val firetv_vast: String? get() = firetvVast
    @Deprecated("Use firetvVmap instead", ReplaceWith("firetvVmap"))
    val firetv_vmap: String? get() = firetvVmap
    @Deprecated("Use publicaUrlAndroidphone instead", ReplaceWith("publicaUrlAndroidphone"))
    val publica_url_androidphone: String? get() = publicaUrlAndroidphone
    @Deprecated("Use publicaUrlFiretv instead", ReplaceWith("publicaUrlFiretv"))
    val publica_url_firetv: String? get() = publicaUrlFiretv
    @Deprecated("Use ssAdmanagerFiretv instead", ReplaceWith("ssAdmanagerFiretv"))
    val ss_admanager_firetv: String? get() = ssAdmanagerFiretv
}
