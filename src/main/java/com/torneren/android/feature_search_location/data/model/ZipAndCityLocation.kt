/*
 * Zip and city pair that Gson reads from the search response; either one may be null.
 */
package com.torneren.android.feature_search_location.data.model

import com.google.gson.annotations.SerializedName

data class ZipAndCityLocation(
    @SerializedName("zip") val zip: String?,
    @SerializedName("city") val city: String?,
)
