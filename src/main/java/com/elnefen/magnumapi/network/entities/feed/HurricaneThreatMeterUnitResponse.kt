/*
 * Holds the feed unit fields for the hurricane threat meter, all nullable so the JSON can omit any
 * of them. HurricaneThreatMeterUnitMapper decides which absences are errors and which get
 * defaults.
 */
package com.elnefen.magnumapi.network.entities.feed

import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.google.gson.annotations.SerializedName

data class HurricaneThreatMeterUnitResponse(
    @SerializedName("threat_level") val threatLevel: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("article_coid") val articleCoid: Int? = null,
    @SerializedName("external_url") val externalUrl: String? = null
) : FeedUnit()
