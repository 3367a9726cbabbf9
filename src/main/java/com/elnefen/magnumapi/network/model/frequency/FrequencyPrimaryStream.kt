/*
 * Carries two nullable strings that Gson fills from the named JSON keys; a missing key stays null.
 */
package com.elnefen.magnumapi.network.model.frequency

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FrequencyPrimaryStream  (
    @SerializedName("google_dai_asset_id_apps")
    val googleDaiAssetIdApps: String?,
    @SerializedName("preroll")
    val preroll: String?,
): Serializable {
    /**
     * Alias getter with no backing field, so it only returns googleDaiAssetIdApps.
     */
    @Deprecated("Use googleDaiAssetIdApps instead", replaceWith = ReplaceWith("googleDaiAssetIdApps"))
    val google_dai_asset_id_apps : String? get() { return googleDaiAssetIdApps }
}
