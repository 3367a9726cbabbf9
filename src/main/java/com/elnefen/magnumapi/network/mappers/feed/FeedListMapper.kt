/*
 * Maps a list of raw feed units to their app models, picking a mapper by each unit's runtime class
 * and passing through any unit it does not recognise. Weather mappers get the weather objects
 * given at construction. Section units are mapped recursively by this same instance, so nested
 * units see the same weather. Failures stay with one unit: any exception, including a failed null
 * assertion on missing weather, drops only that unit, and the others keep their order.
 */
package com.elnefen.magnumapi.network.mappers.feed

import com.elnefen.android.hub.LOG_TAG
import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.dewy.SimpleWeather
import com.elnefen.magnumapi.network.entities.feed.HurricaneThreatMeterUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherExtendedCarouselUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherHomeUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherHourlyCarouselUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherLeadUnitResponse
import com.elnefen.magnumapi.network.entities.feed.WeatherWeekendUnitResponse
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.SectionUnit

/**
 * Maps api feed list to internal list model
 */
class FeedListMapper(
        private val simpleWeather: SimpleWeather?=null,
        private val fullWeather: FullWeather.BodyResponse?=null
): BaseMapper<List<FeedUnit>?, List<FeedUnit>> {

    @Throws(ApiException::class)
    override fun map(source: List<FeedUnit>?): List<FeedUnit> {
        return source
                .makeSafe()
                .filter { // units without a type are skipped
                    it.type != null
                }
                .mapNotNull { feedUnit ->
                    try {
                        // A new mapper is built for each unit. The weather lead unit needs both
                        // simpleWeather and fullWeather, the weekend and carousel units need only
                        // fullWeather, and the home and hurricane units need neither.
                        when (feedUnit) {
                            is WeatherLeadUnitResponse ->
                                WeatherLeadUnitMapper(simpleWeather!!, fullWeather!!)
                                        .map(feedUnit)

                            is WeatherHomeUnitResponse ->
                                WeatherHomeUnitMapper()
                                        .map(feedUnit)

                            is WeatherWeekendUnitResponse ->
                                WeatherWeekendUnitDataMapper(fullWeather!!)
                                        .map(feedUnit)

                            is WeatherHourlyCarouselUnitResponse ->
                                WeatherHourlyCarouselUnitMapper(fullWeather!!)
                                        .map(feedUnit)

                            is WeatherExtendedCarouselUnitResponse ->
                                WeatherExtendedCarouselUnitMapper(fullWeather!!)
                                        .map(feedUnit)

                            is SectionUnit ->
                                feedUnit.apply {
                                    // This changes the section in place: its child list is
                                    // replaced by the mapped children. Children that have no type
                                    // or fail to map disappear from the section, while the section
                                    // itself stays.
                                    units = map(feedUnit.units)
                                }

                            is HurricaneThreatMeterUnitResponse ->
                                HurricaneThreatMeterUnitMapper().map(feedUnit)

                            // no need to modify the rest
                            else ->
                                feedUnit
                        }
                    } catch (e: Exception) {
                        println("$LOG_TAG W: Error mapping feed unit: $feedUnit")
                        e.printStackTrace()
                        // Returning null lets mapNotNull drop this unit instead of failing the
                        // whole list.
                        null
                    }
                }
    }
}
