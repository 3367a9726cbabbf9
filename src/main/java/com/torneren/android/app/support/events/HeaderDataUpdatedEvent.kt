package com.torneren.android.app.support.events

import com.elnefen.magnumapi.network.model.data.HeaderAlertsData

/**
 * Posted sticky whenever a changed header (alert bar, weather, nowcast) was loaded.
 */
data class HeaderDataUpdatedEvent(val headerData: HeaderAlertsData)
