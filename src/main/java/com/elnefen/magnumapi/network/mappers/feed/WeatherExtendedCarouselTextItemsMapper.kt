/*
 * Turns the daily forecast list into text carousel entries, one day and one night description per
 * day, then drops entries whose description is blank. Each day is handled in its own try, so a
 * failure on one day does not stop the others.
 */
package com.elnefen.magnumapi.network.mappers.feed

import com.elnefen.android.hub.LOG_TAG
import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.unit.DayPart
import com.elnefen.magnumapi.network.model.unit.UserFriendlyWeekDayAlias
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselTextDayPartItem

class WeatherExtendedCarouselTextItemsMapper() :
    BaseMapper<List<FullWeather.DailyResponse>, List<WeatherExtendedCarouselTextDayPartItem>> {

    override fun map(source: List<FullWeather.DailyResponse>): List<WeatherExtendedCarouselTextDayPartItem> {
        val items = mutableListOf<WeatherExtendedCarouselTextDayPartItem>()
        source.forEachIndexed { index, item ->
            try {

                // The first two positions become TODAY and TOMORROW without checking the day name.
                // A later day with an unknown name gives null and is skipped.
                val weekday = when (index) {
                    0 -> UserFriendlyWeekDayAlias.TODAY
                    1 -> UserFriendlyWeekDayAlias.TOMORROW
                    else -> UserFriendlyWeekDayAlias.getByName(item.day)
                }
                weekday?.let {
                    items.add(WeatherExtendedCarouselTextDayPartItem(weekday, DayPart.DAY, item.descDay))
                    items.add(WeatherExtendedCarouselTextDayPartItem(weekday, DayPart.NIGHT, item.descNight))
                }

            } catch (e: Exception) {
                println("$LOG_TAG W: Error mapping FullWeather.DailyResponse to WeatherExtendedCarouselTextDayPartItem")
                e.printStackTrace()
            }
        }
        // Blank entries are filtered after the loop, so three days give at most six entries, and
        // fewer when any description is blank.
        return items.filter {
            it.description.isNotBlank()
        }
    }
}
