/*
 * Feed unit of type hurricane_threat_meter with a threat level, title, articleCoid and external
 * URL, none with defaults.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.UnitType

data class HurricaneThreatMeterUnit(
        val threatLevel: Int,
        val title: String,
        val articleCoid: Int,
        val externalUrl: String
) : FeedUnit(UnitType.hurricane_threat_meter)
