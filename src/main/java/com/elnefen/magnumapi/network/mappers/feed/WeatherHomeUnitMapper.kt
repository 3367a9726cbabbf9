/*
 * Converts the home weather unit's string fields to typed values, using 0, an empty string or null
 * when a field is missing or not numeric.
 */
package com.elnefen.magnumapi.network.mappers.feed

import com.elnefen.magnumapi.network.entities.feed.WeatherHomeUnitResponse
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.elnefen.magnumapi.network.model.unit.WeatherHomeUnit

class WeatherHomeUnitMapper : BaseMapper<WeatherHomeUnitResponse, WeatherHomeUnit> {
    override fun map(source: WeatherHomeUnitResponse): WeatherHomeUnit {
        // Only zips that parse into 0..99999 are kept, and they are zero padded. So "02101" stays
        // "02101", while "12345-6789" or "abc" becomes an empty string.
        val zipCode = source.zip?.toIntOrNull()?.takeIf { it in (0..99999)}
        val zipCodeString = zipCode?.toString()?.padStart(5, '0') ?: ""

        return WeatherHomeUnit(
            alerts = source.alerts?.toIntOrNull() ?: 0,
            city = source.city ?: "",
            state = source.state ?: "",
            zip = zipCodeString,
            temp = source.temp?.toIntOrNull(),
            icon = WeatherIconType.getIconType(source.icon),
            feelsLike = source.feelsLike?.toIntOrNull(),
            conditions = source.conditions ?: "",
            chancePrecip = source.chancePrecip?.toIntOrNull(),
            radarUrl = source.radarUrl ?: "",
            feature = source.feature,
            closings = source.closings ?: 0
        )
    }
}
