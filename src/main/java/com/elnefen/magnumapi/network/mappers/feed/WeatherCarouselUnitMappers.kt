/*
 * Holds mappers for weather feed units. The two carousel mappers build their items from the full
 * weather body given to their constructor, because their unit responses carry no JSON fields. The
 * hurricane mapper works from its source alone. A carousel whose hourly or daily list comes out
 * empty throws ApiParseException rather than yielding an empty unit.
 */
package com.elnefen.magnumapi.network.mappers.feed

import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.entities.feed.HurricaneThreatMeterUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherExtendedCarouselUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherHourlyCarouselUnitResponse
import com.elnefen.magnumapi.network.exception.ApiParseException
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.elnefen.magnumapi.network.model.unit.HurricaneThreatMeterUnit
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselUnit
import com.elnefen.magnumapi.network.model.unit.WeatherHourlyCarouselItem
import com.elnefen.magnumapi.network.model.unit.WeatherHourlyCarouselUnit

/** Day names by Calendar.DAY_OF_WEEK - 1 (Sunday first). */
internal val WEEKDAYS_NAMES = arrayOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")

/**
 * A new instance is needed for each full weather body, since that body is fixed at construction.
 */
class WeatherHourlyCarouselUnitMapper(
    private val fullWeather: FullWeather.BodyResponse
) : BaseMapper<WeatherHourlyCarouselUnitResponse, WeatherHourlyCarouselUnit> {
    override fun map(source: WeatherHourlyCarouselUnitResponse): WeatherHourlyCarouselUnit {
        // Each hourly entry becomes one item in the same order. Precipitation chance is clamped to
        // 0..100, so 105 becomes 100 and -3 becomes 0, and the other values pass through.
        val items = fullWeather.hourly.map {
            WeatherHourlyCarouselItem(
                time = it.hourDisplay,
                temperature = it.tempF,
                icon = WeatherIconType.getIconType(it.iconName),
                sky = it.skyMedium,
                feelsLike = it.feelsLikeF,
                chanceOfPrecipitation = it.precipChance.coerceIn(0, 100)
            )
        }
        // The check runs after mapping, so it fires only when fullWeather.hourly itself is empty.
        if (items.isEmpty()) throw ApiParseException("no hourly forecast")
        return WeatherHourlyCarouselUnit(items, fullWeather.tzLong)
    }
}

/**
 * Reads only fullWeather.daily and fullWeather.tzLong, so one body can feed this and the hourly
 * mapper alike.
 */
class WeatherExtendedCarouselUnitMapper(
    private val fullWeather: FullWeather.BodyResponse
) : BaseMapper<WeatherExtendedCarouselUnitResponse, WeatherExtendedCarouselUnit> {
    override fun map(source: WeatherExtendedCarouselUnitResponse): WeatherExtendedCarouselUnit {
        // The daily list is mapped twice: here with the timezone, and below by the text mapper.
        // Only this first result decides whether the unit fails as empty.
        val extended = WeatherExtendedCarouselExtendedItemsMapper(fullWeather.tzLong).map(fullWeather.daily)
        if (extended.isEmpty()) throw ApiParseException("no daily forecast")
        return WeatherExtendedCarouselUnit(extended, WeatherExtendedCarouselTextItemsMapper().map(fullWeather.daily))
    }
}

/**
 * threatLevel is the one required field and throws when null. A missing article coid becomes 0 and
 * a missing URL an empty string.
 */
class HurricaneThreatMeterUnitMapper : BaseMapper<HurricaneThreatMeterUnitResponse, HurricaneThreatMeterUnit> {
    override fun map(source: HurricaneThreatMeterUnitResponse) = HurricaneThreatMeterUnit(
        threatLevel = source.threatLevel ?: throw ApiParseException("hurricane threat meter without threat level"),
        title = source.title.orEmpty(),
        articleCoid = source.articleCoid ?: 0,
        externalUrl = source.externalUrl.orEmpty()
    )
}
