package com.elnefen.magnumapi.network.model.data

import com.elnefen.magnumapi.network.dewy.SimpleWeather
import com.elnefen.magnumapi.network.model.content.AlertBarData

/**
 * What the app bar shows: the alert bar, the weather of the active zip and the nowcast.
 */
data class HeaderAlertsData(
    val alertbar: AlertBarData?,
    val weather: SimpleWeather?,
    val nowcast: NowcastData?
)
