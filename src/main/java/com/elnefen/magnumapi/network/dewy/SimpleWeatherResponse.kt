/*
 * Wraps the simple weather body that DewyService.getSimple reads from the non-null "data" key.
 */
package com.elnefen.magnumapi.network.dewy

import com.google.gson.annotations.SerializedName

data class SimpleWeatherResponse(
    @SerializedName("data") val data: SimpleWeather
)
