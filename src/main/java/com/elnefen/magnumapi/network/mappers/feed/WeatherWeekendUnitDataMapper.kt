/*
 * Assembles the weekend weather unit from the daily list held at construction, and uses the feed
 * response only for its time zone labels. The first daily entries named Friday, Saturday and
 * Sunday, matched case-insensitively, go to WeatherWeekendDayMapper with Calendar weekday numbers
 * 6, 7 and 1. Days that are absent or already past are dropped. The remaining day/night parts are
 * flattened in Friday-to-Sunday order.
 */
package com.elnefen.magnumapi.network.mappers.feed

import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.entities.feed.WeatherWeekendUnitResponse
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.unit.WeatherWeekendDayPart
import com.elnefen.magnumapi.network.model.unit.WeatherWeekendUnit

class WeatherWeekendUnitDataMapper(
    private val fullWeather: FullWeather.BodyResponse
) : BaseMapper<WeatherWeekendUnitResponse, WeatherWeekendUnit> {

    private fun mapOrNull(
        weekDay: Int,
        source: FullWeather.DailyResponse
    ): Pair<WeatherWeekendDayPart, WeatherWeekendDayPart>? {
        // An ApiException from one day is logged and turned into null, so that day is left out
        // instead of failing the whole unit.
        return try {
            WeatherWeekendDayMapper(weekDay).map(source)
        } catch (e: ApiException) {
            e.printStackTrace()
            null
        }
    }

    @Throws(ApiException::class)
    override fun map(source: WeatherWeekendUnitResponse): WeatherWeekendUnit {
        return run {
            val items = mutableListOf<WeatherWeekendDayPart>()

            val fri =
                fullWeather.daily.firstOrNull { it.day.equals("Friday", ignoreCase = true) }
            val sat =
                fullWeather.daily.firstOrNull { it.day.equals("Saturday", ignoreCase = true) }
            val sun =
                fullWeather.daily.firstOrNull { it.day.equals("Sunday", ignoreCase = true) }

            listOfNotNull(
                fri?.let { mapOrNull(6, it) },
                sat?.let { mapOrNull(7, it) },
                sun?.let { mapOrNull(1, it) },
            ).forEach { pair ->
                items.add(pair.first)
                items.add(pair.second)
            }

            // Parts with blank descriptions are removed after flattening, so a day can keep its
            // night tile while losing its day tile. Missing time zones become empty strings.
            WeatherWeekendUnit(
                dayParts = items.filter { it.description.isNotBlank() },
                timezoneShort = source.tz.orEmpty(),
                timezoneLong = source.tzLong.orEmpty(),
            )
        }
    }
}
