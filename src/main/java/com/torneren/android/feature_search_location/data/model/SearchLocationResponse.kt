/*
 * The body of a zip/city search reply as Gson reads it; the list may be null.
 */
package com.torneren.android.feature_search_location.data.model

import com.google.gson.annotations.SerializedName

data class SearchLocationResponse(
    @SerializedName("data") val data: List<ZipAndCityLocation>? = null
)
