/*
 * Wraps the alerts body that DewyService.getAlerts reads from the non-null "data" key.
 */
package com.elnefen.magnumapi.network.entities

import com.elnefen.magnumapi.network.model.data.AlertsData
import com.google.gson.annotations.SerializedName

data class AlertsResponse(
    @SerializedName("data") val data: AlertsData
)
