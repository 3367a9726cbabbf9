/*
 * Holds one nowcast entry decoded by Gson, whose @SerializedName keys map snake_case JSON fields
 * onto camelCase properties, and adds a deprecated snake_case alias for googleDaiAssetIdApps;
 * being Serializable, instances can be passed in serialized form.
 */
package com.elnefen.magnumapi.network.model.data

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.type.NowcastMode
import java.io.Serializable
import java.util.Date

/**
 * Every parameter has a default, so an absent JSON key leaves null, except coid, a non-null Int
 * whose default 0 cannot be told apart from a sent 0.
 */
data class NowcastData(
    @SerializedName("mode") var mode: NowcastMode? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("headline") var headline: String? = null,
    @SerializedName("coid") var coid: Int = 0,
    @SerializedName("stream") var stream: String? = null,
    @SerializedName("preview") var preview: String? = null,
    @SerializedName("start") var start: Date? = null,
    @SerializedName("metadata") var metadata: Meta? = null,
    @SerializedName("google_dai_rdp_cust_params") var googleDaiRdpCustParams: String? = null,
    @SerializedName("ott_mode") var ottMode: NowcastMode? = null,
    @SerializedName("ott_stream") var ottStream: String? = null,
    @SerializedName("program_title") var programTitle: String? = null,
    @SerializedName("ott_stream_title") var ottStreamTitle: String? = null,
    @SerializedName("ott_stream_guid") var ottStreamGuid: String? = null,
    @SerializedName("google_dai_asset_id_apps") var googleDaiAssetIdApps: String? = null,
    @SerializedName("caid") var caid: String? = null

) : Serializable {
    @Deprecated(
        message = "Use googleDaiAssetIdApps instead",
        replaceWith = ReplaceWith("googleDaiAssetIdApps")
    )
    /**
     * Has no backing field: reads and writes go straight to googleDaiAssetIdApps, so both names
     * always hold one value, and Gson skips it.
     */
    var google_dai_asset_id_apps: String?
        get() = googleDaiAssetIdApps
        set(value) {
            googleDaiAssetIdApps = value
        }
}
