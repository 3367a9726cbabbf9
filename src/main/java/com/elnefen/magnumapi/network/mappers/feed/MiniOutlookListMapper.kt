/*
 * Converts the response list from makeSafe into typed mini outlook items, giving each position a
 * fixed day part and turning unparseable numbers into zero. The list must hold exactly four
 * entries, or ApiParseException is thrown.
 */
package com.elnefen.magnumapi.network.mappers.feed

import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.entities.feed.MiniOutlookItemResponse
import com.elnefen.magnumapi.network.exception.ApiParseException
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.elnefen.magnumapi.network.model.unit.MiniOutlookItem
import com.elnefen.magnumapi.network.model.unit.WeatherDayPart

class MiniOutlookListMapper : BaseMapper<List<MiniOutlookItemResponse>, List<MiniOutlookItem>> {
    override fun map(source: List<MiniOutlookItemResponse>): List<MiniOutlookItem> {
        // takeIf yields null for any size other than 4, which skips mapIndexed and reaches the
        // elvis throw. For example, three entries throw rather than produce a partial list.
        return source
            .makeSafe()
            .takeIf { it.size == 4 }
            ?.mapIndexed { dayIndex, miniOutlookItemResponse ->
                val dayPart = when (dayIndex) {
                    // Position decides the day part, and the else branch only ever sees index 3
                    // because the size is fixed at 4.
                    0 -> WeatherDayPart.TODAY
                    1 -> WeatherDayPart.TONIGHT
                    2 -> WeatherDayPart.TOMORROW
                    else -> WeatherDayPart.TOMORROW_NIGHT
                }
                // Null or non-numeric temp and chancePrecip strings become 0, so a real 0 cannot
                // be told apart from a missing value.
                MiniOutlookItem(
                    dayPart = dayPart,
                    temp = miniOutlookItemResponse.temp?.toIntOrNull() ?: 0,
                    icon = WeatherIconType.getIconType(miniOutlookItemResponse.icon),
                    chancePrecip = miniOutlookItemResponse.chancePrecip?.toIntOrNull() ?: 0
                )
            } ?: throw ApiParseException("Mini outlook item is supposed to have 4 items")
    }
}
