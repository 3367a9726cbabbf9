/*
 * Builds the lead weather card by combining two weather payloads held from construction with the
 * radar URL and closings count of the feed response passed to map. Location and current conditions
 * come from simpleWeather. Wind, humidity, hourly precipitation, records and the daily list come
 * from fullWeather. The first two daily entries feed a four-slot outlook, and prettifyTime
 * reformats the first entry's sunrise and sunset before they are stored.
 */
package com.elnefen.magnumapi.network.mappers.feed

import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.dewy.SimpleWeather
import com.elnefen.magnumapi.network.entities.feed.WeatherLeadUnitResponse
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.elnefen.magnumapi.network.model.unit.MiniOutlookItem
import com.elnefen.magnumapi.network.model.unit.WeatherDayPart
import com.elnefen.magnumapi.network.model.unit.WeatherLeadUnit
import java.util.Locale

class WeatherLeadUnitMapper(
    private val simpleWeather: SimpleWeather,
    private val fullWeather: FullWeather.BodyResponse
) : BaseMapper<WeatherLeadUnitResponse, WeatherLeadUnit> {
    /**
     * Produces four items in a fixed order: today's high with the day icon, today's low with the
     * night icon, then the same pair for tomorrow. Each item carries the precipitation chance of
     * its own part of the day.
     */
    private fun mapOutlookItems(
        today: FullWeather.DailyResponse,
        tomorrow: FullWeather.DailyResponse
    ): List<MiniOutlookItem> {
        return listOf(
            MiniOutlookItem(
                WeatherDayPart.TODAY,
                today.highF,
                WeatherIconType.getIconType(today.iconNameDay),
                today.precipChanceDay
            ),
            MiniOutlookItem(
                WeatherDayPart.TONIGHT,
                today.lowF,
                WeatherIconType.getIconType(today.iconNameNight),
                today.precipChanceNight
            ),
            MiniOutlookItem(
                WeatherDayPart.TOMORROW,
                tomorrow.highF,
                WeatherIconType.getIconType(tomorrow.iconNameDay),
                tomorrow.precipChanceDay
            ),
            MiniOutlookItem(
                WeatherDayPart.TOMORROW_NIGHT,
                tomorrow.lowF,
                WeatherIconType.getIconType(tomorrow.iconNameNight),
                tomorrow.precipChanceNight
            )
        )
    }

    // Formats a time such as "6:5 AM" as "6:05 a.m."; returns the input unchanged if it can't be parsed.
    private fun prettifyTime(time: String?): String? {
        // Null or blank input yields null rather than the input itself, so a missing sunrise stays
        // null in the card.
        if (time.isNullOrBlank()) return null

        val lowercase = time.lowercase(Locale.US)
        // Dots are stripped before searching, so both "PM" and "p.m." match as "pm", which the
        // replace below turns into "p.m.". With no marker, ampm stays null, and the trim at the
        // end removes the trailing space.
        val ampmPair = lowercase.replace(".", "")
            .findAnyOf(listOf("am", "pm"))
        val ampm = ampmPair?.second?.replace("m", ".m.")

        // The original string is split on colons, so text with no colon, such as "noon", is
        // returned as given.
        val split = time.split(":")
        if (split.size <= 1) {
            return time
        }

        // Only the first two pieces count, so the seconds in "6:05:30 PM" are dropped. Each piece
        // is cut down to its outer digits, so "5 AM" gives 5. A piece with no digits is discarded,
        // which fails the size check and returns the input.
        return split.subList(0, 2).mapNotNull<String, Int> { t ->
            val start = t.dropWhile { !it.isDigit() }
                .dropLastWhile { !it.isDigit() }

            start.toIntOrNull()
        }
            .takeIf { it.size == 2 }
            ?.mapIndexed { i, digit ->
                if (i != 0 && digit < 10) {
                    "0$digit"
                } else {

                    "$digit"
                }
            }
            ?.let { "${it[0]}:${it[1]} ${ampm.orEmpty()}" }
            ?.trim()
            ?: time

    }

    @Throws(ApiException::class)
    override fun map(source: WeatherLeadUnitResponse): WeatherLeadUnit {
        // Index 0 is taken as today and index 1 as tomorrow; if either is missing, the outlook is
        // empty rather than partial.
        val todaySource = fullWeather.daily.getOrNull(0)
        val tomorrowSource = fullWeather.daily.getOrNull(1)

        val outlookItems = if (todaySource != null && tomorrowSource != null) {
            mapOutlookItems(todaySource, tomorrowSource)
        } else listOf()

        // A missing radar URL becomes an empty string and missing closings become 0, while
        // precipitation chance stays null when the hourly list is empty.
        return WeatherLeadUnit(
            alerts = simpleWeather.alertsCount,
            city = simpleWeather.city,
            state = simpleWeather.state,
            zip = simpleWeather.zip,
            temp = simpleWeather.current.tempF,
            tzLong = simpleWeather.tzLong,
            icon = simpleWeather.current.iconName,
            feelsLike = simpleWeather.current.feelsLikeF,
            conditions = simpleWeather.current.sky,
            chancePrecip = fullWeather.hourly.firstOrNull()?.precipChance,
            windDirection = fullWeather.current.windDirCard,
            windSpeed = fullWeather.current.windSpeedMph,
            humidity = fullWeather.current.relHumidity,
            sunrise = (prettifyTime(fullWeather.daily.firstOrNull()?.sunrise)),
            sunset = prettifyTime(fullWeather.daily.firstOrNull()?.sunset),
            recordHigh = fullWeather.historical.recordHighF,
            recordLow = fullWeather.historical.recordLowF,
            radarUrl = source.radarUrl.orEmpty(),
            miniOutlook = outlookItems,
            closings = source.closings ?: 0
        )

    }
}
