/*
 * Converts the daily forecast list into extended carousel items, one for each day whose name
 * resolves to a weekday. The first two list positions are labelled today and tomorrow. Days that
 * cannot be resolved, or whose item fails to build, are skipped and the rest of the list is kept.
 */
package com.elnefen.magnumapi.network.mappers.feed

import com.elnefen.android.hub.LOG_TAG
import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.elnefen.magnumapi.network.model.unit.UserFriendlyWeekDayAlias
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselExtendedItem

class WeatherExtendedCarouselExtendedItemsMapper(private val timezone: String? = null) :
    BaseMapper<List<FullWeather.DailyResponse>, List<WeatherExtendedCarouselExtendedItem>> {

    private fun mapItem(index: Int, item: FullWeather.DailyResponse): WeatherExtendedCarouselExtendedItem? {
        var weekday = UserFriendlyWeekDayAlias.getByName(item.day)
        // An unknown day name gives null here, so that day is left out of the result.
        weekday = weekday ?: return null
        // the first two days are shown as today and tomorrow
        var alias = weekday
        // index is the position in the source list, not among the kept items, so if day 0 is
        // skipped, day 1 still gets TOMORROW.
        when (index) {
            0 -> alias = UserFriendlyWeekDayAlias.TODAY
            1 -> alias = UserFriendlyWeekDayAlias.TOMORROW
        }

        try {
            // The precipitation chance is clamped, so 120 becomes 100 and -5 becomes 0, and a null
            // timezone becomes an empty string.
            return WeatherExtendedCarouselExtendedItem(
                weekday,
                alias,
                item.dateDisplay,
                WeatherIconType.getIconType(item.iconName),
                item.skyText,
                item.highF,
                item.lowF,
                item.precipChance.coerceIn(0, 100),
                timezone?:""
            )

        } catch (e: Exception) {
            println("$LOG_TAG W: Error mapping FullWeather.DailyResponse to WeatherExtendedCarouselExtendedItem")
            e.printStackTrace()
            return null
        }
    }

    override fun map(
        source: List<FullWeather.DailyResponse>
    ): List<WeatherExtendedCarouselExtendedItem> {
        val items = mutableListOf<WeatherExtendedCarouselExtendedItem>()

        source.forEachIndexed { index, item ->
            mapItem(index, item)?.let {
                items.add(it)
            }

        }
        return items
    }
}
