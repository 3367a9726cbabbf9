package com.torneren.android.app.data

import com.elnefen.magnumapi.network.model.data.HeaderAlertsData

/**
 * Keeps the app bar header (alerts, weather, nowcast) loaded and posts each new one.
 */
interface IHeaderLoader {
    val cachedData: HeaderAlertsData?
    fun initialize()
    fun triggerUpdate()
}
