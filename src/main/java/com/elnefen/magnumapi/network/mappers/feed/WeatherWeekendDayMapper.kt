/*
 * Turns one daily forecast entry into a day/night pair of weekend tiles for the weekday given at
 * construction, numbered like Calendar.DAY_OF_WEEK (Sunday 1, Friday 6, Saturday 7). The device's
 * current calendar decides whether that day has passed, in which case null is returned. It also
 * decides whether the titles read as today, tomorrow or a weekday name.
 */
package com.elnefen.magnumapi.network.mappers.feed

import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.elnefen.magnumapi.network.model.unit.WeatherWeekendDayPart
import java.util.Calendar

class WeatherWeekendDayMapper(
    private val weekDay: Int
) : BaseMapper<FullWeather.DailyResponse, Pair<WeatherWeekendDayPart, WeatherWeekendDayPart>?> {
    @Throws(ApiException::class)
    override fun map(source: FullWeather.DailyResponse): Pair<WeatherWeekendDayPart, WeatherWeekendDayPart>? {

        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_WEEK]
        // Adding a day rolls Saturday (7) over to Sunday (1), so dayTomorrow stays within the
        // weekday range.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val dayTomorrow = calendar[Calendar.DAY_OF_WEEK]

        // Skip weekend days that have already passed
        if ((day == Calendar.SATURDAY && this.weekDay == 6) ||
            (day == Calendar.SUNDAY && this.weekDay != 1)
        ) {
            // On Saturday only Friday is dropped; on Sunday both Friday and Saturday are dropped.
            return null
        }

        val (dayName, nightName) =
            if (weekDay == day) {
                "Today" to "Tonight"
            } else if (weekDay == dayTomorrow) {
                "Tomorrow" to "Tomorrow Night"
            } else {
                // The index is weekDay - 1, so Sunday reads slot 0 and Friday slot 5. On a
                // Wednesday, for example, all three weekend days land here.
                WEEKDAYS_NAMES[weekDay - 1] to "${WEEKDAYS_NAMES[weekDay - 1]} Night"
            }

        val dayWeather =
            WeatherWeekendDayPart(
                weekDay = weekDay,
                title = dayName,
                description = source.descDay,
                icon = WeatherIconType.getIconType(source.iconNameDay)
            )
        val nightWeather =
            WeatherWeekendDayPart(
                weekDay = weekDay,
                title = nightName,
                description = source.descNight,
                icon = WeatherIconType.getIconType(source.iconNameNight)
            )

        return dayWeather to nightWeather
    }
}
