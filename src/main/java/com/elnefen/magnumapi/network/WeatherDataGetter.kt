package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.dewy.SimpleWeather
import com.elnefen.magnumapi.network.model.data.AlertsData

/**
 * Weather for a zip code: current conditions (simple), the forecast (full) and the active alerts.
 */
interface WeatherDataGetter {
    suspend fun simple(zip: String): ApiResult<SimpleWeather>
    suspend fun full(zip: String): ApiResult<FullWeather.Response>
    suspend fun getAlerts(zip: String): ApiResult<AlertsData>

    /** Switches the weather hosts to those of the API mode (prod, stage, qa or feature). */
    fun setApiMode(mode: String)
}
