/*
 * Declares the Gson model of a full weather reply: Response wraps a "data" object, and
 * BodyResponse holds location and time zone strings, current conditions, lists of daily and hourly
 * entries, historical records and an alert count. Gson matches each JSON key to a camelCase
 * property through its @SerializedName string. Renaming a Kotlin property therefore leaves parsing
 * unchanged, but editing a name string changes which key is read. Each class also carries
 * deprecated snake_case getters that only forward to the camelCase properties, so older call sites
 * keep compiling. BodyResponse derives sunrise and sunset from the first daily entry.
 */
package com.elnefen.magnumapi.network.dewy

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.type.WeatherIconType

/**
 * The interface has no members of its own and serves only as a namespace, so callers refer to the
 * types as FullWeather.Response, FullWeather.DailyResponse and so on.
 */
interface FullWeather{

    /**
     * Top-level object of the reply; all payload sits under the single "data" key, so callers read
     * response.data before reaching any weather field.
     */
    data class Response(
        @SerializedName("data")
        val data: BodyResponse
    )

    /**
     * Only the constructor properties take part in parsing and in the data class equals, hashCode,
     * copy and toString; the deprecated getters and helper functions in the body do not.
     */
    data class BodyResponse (
        @SerializedName("city")
        val city: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("zip")
        val zip: String,
        @SerializedName("tz")
        val tz: String,
        @SerializedName("tz_long")
        val tzLong: String,
        @SerializedName("current")
        val current: CurrentResponse,
        @SerializedName("daily")
        val daily: List<DailyResponse>,
        @SerializedName("hourly")
        val hourly: List<HourlyResponse>,
        @SerializedName("historical")
        val historical: HistoricalResponse,
        @SerializedName("alerts_count")
        val alertsCount: Int
    ) {
        /**
         * The deprecated getters below are computed properties with no backing field, so Gson
         * neither fills nor writes them, and ReplaceWith lets the IDE rewrite old uses to the
         * camelCase name.
         */
        @Deprecated(message = "Use tzLong instead", replaceWith = ReplaceWith("tzLong"))
        val tz_long: String
            get() = tzLong

        @Deprecated(message = "Use alertsCount instead", replaceWith = ReplaceWith("alertsCount"))
        val alerts_count: Int
            get() = alertsCount

        /**
         * Uses the first daily entry as today's; getOrNull(0) returns null on an empty list, and
         * the elvis operator turns that into "". For example, daily = [] gives "", while a list
         * whose first entry has sunrise "6:42" gives "6:42".
         */
        fun getSunrise() = daily.getOrNull(0)?.sunrise ?: ""
        /**
         * Same rule as getSunrise, so both values always come from the same daily entry, or both
         * are "" when daily is empty.
         */
        fun getSunset() = daily.getOrNull(0)?.sunset ?: ""
    }

    /**
     * Current conditions. Here iconName is parsed into the WeatherIconType enum, unlike the plain
     * String icon names in DailyResponse and HourlyResponse. The defaults for iconName and sky
     * apply when the class is built from Kotlin code.
     */
    data class CurrentResponse(
        @SerializedName("feels_like_f")
        val feelsLikeF: Int,
        @SerializedName("heat_index_f")
        val heatIndexF: Int,
        @SerializedName("icon_name")
        val iconName: WeatherIconType = WeatherIconType.unknown,
        @SerializedName("rel_humidity")
        val relHumidity: Int,
        @SerializedName("sky")
        val sky: String = "",
        @SerializedName("temp_f")
        val tempF: Int,
        @SerializedName("wind_chill_f")
        val windChillF: Int,
        @SerializedName("wind_dir_card")
        val windDirCard: String,
        @SerializedName("wind_speed_mph")
        val windSpeedMph: Int,
        @SerializedName("temperature_max_since_7am")
        val temperatureMaxSince7am: Int,
        @SerializedName("when_will_it_rain")
        val whenWillItRain: String?
    ) {

        /**
         * Like the getters in BodyResponse, each getter in this group returns its camelCase
         * property unchanged, with the same type and nullability.
         */
        @Deprecated("Use iconName instead", replaceWith = ReplaceWith("iconName"))
        val icon_name: WeatherIconType
            get() = iconName

        @Deprecated("Use relHumidity instead", replaceWith = ReplaceWith("relHumidity"))
        val rel_humidity: Int
            get() = relHumidity

        @Deprecated("Use tempF instead", replaceWith = ReplaceWith("tempF"))
        val temp_f: Int
            get() = tempF

        @Deprecated("Use heatIndexF instead", replaceWith = ReplaceWith("heatIndexF"))
        val heat_index_f: Int
            get() = heatIndexF

        @Deprecated("Use feelsLikeF instead", replaceWith = ReplaceWith("feelsLikeF"))
        val feels_like_f: Int
            get() = feelsLikeF

        @Deprecated("Use windSpeedMph instead", replaceWith = ReplaceWith("windSpeedMph"))
        val wind_speed_mph: Int
            get() = windSpeedMph

        @Deprecated("Use windChillF instead", replaceWith = ReplaceWith("windChillF"))
        val wind_chill_f: Int
            get() = windChillF

        @Deprecated("Use windDirCard instead", replaceWith = ReplaceWith("windDirCard"))
        val wind_dir_card: String
            get() = windDirCard

        @Deprecated("Use temperatureMaxSince7am instead", replaceWith = ReplaceWith("temperatureMaxSince7am"))
        val temperature_max_since_7am: Int
            get() = temperatureMaxSince7am

        /**
         * whenWillItRain is the only nullable property in the file, so callers of either name must
         * handle null.
         */
        @Deprecated("Use whenWillItRain instead", replaceWith = ReplaceWith("whenWillItRain"))
        val when_will_it_rain: String?
            get() = whenWillItRain
    }

    /**
     * One forecast day. The plain fields (precipChance, skyText, iconName, thunderIndex) sit
     * beside day and night variants, and each variant is read from its own JSON key, so the code
     * keeps no relation between them. BodyResponse reads the entry at index 0 of this list for
     * sunrise and sunset.
     */
    data class DailyResponse (
        @SerializedName("date_display")
        val dateDisplay: String,
        @SerializedName("day")
        val day: String,
        @SerializedName("day_offset")
        val dayOffset: Int,
        @SerializedName("desc_day")
        val descDay: String,
        @SerializedName("desc_night")
        val descNight: String,
        @SerializedName("high_f")
        val highF: Int,
        @SerializedName("icon_name")
        val iconName: String,
        @SerializedName("icon_name_day")
        val iconNameDay: String,
        @SerializedName("icon_name_night")
        val iconNameNight: String,
        @SerializedName("low_f")
        val lowF: Int,
        @SerializedName("precip_chance")
        val precipChance: Int,
        @SerializedName("precip_chance_day")
        val precipChanceDay: Int,
        @SerializedName("precip_chance_night")
        val precipChanceNight: Int,
        @SerializedName("sky_text")
        val skyText: String,
        @SerializedName("sky_text_day")
        val skyTextDay: String,
        @SerializedName("sky_text_night")
        val skyTextNight: String,
        @SerializedName("sunrise")
        val sunrise: String,
        @SerializedName("sunset")
        val sunset: String,
        @SerializedName("thunder_index")
        val thunderIndex: Int,
        @SerializedName("thunder_index_day")
        val thunderIndexDay: Int,
        @SerializedName("thunder_index_night")
        val thunderIndexNight: Int,
        @SerializedName("uv_index")
        val uvIndex: Int,
        @SerializedName("wind_dir_card")
        val windDirCard: String,
        @SerializedName("wind_speed_mph")
        val windSpeedMph: Int
    ) {
        // Deprecated snake_case getters for a daily entry, one for every multi-word property; day,
        // sunrise and sunset have none because their names are already single words.
        @Deprecated("Use dateDisplay instead", replaceWith = ReplaceWith("dateDisplay"))
        val date_display: String
            get() = dateDisplay

        @Deprecated("Use dayOffset instead", replaceWith = ReplaceWith("dayOffset"))
        val day_offset: Int
            get() = dayOffset

        @Deprecated("Use descDay instead", replaceWith = ReplaceWith("descDay"))
        val desc_day: String
            get() = descDay

        @Deprecated("Use descNight instead", replaceWith = ReplaceWith("descNight"))
        val desc_night: String
            get() = descNight

        @Deprecated("Use highF instead", replaceWith = ReplaceWith("highF"))
        val high_f: Int
            get() = highF

        @Deprecated("Use iconName instead", replaceWith = ReplaceWith("iconName"))
        val icon_name: String
            get() = iconName

        @Deprecated("Use iconNameDay instead", replaceWith = ReplaceWith("iconNameDay"))
        val icon_name_day: String
            get() = iconNameDay

        @Deprecated("Use iconNameNight instead", replaceWith = ReplaceWith("iconNameNight"))
        val icon_name_night: String
            get() = iconNameNight

        @Deprecated("Use lowF instead", replaceWith = ReplaceWith("lowF"))
        val low_f: Int
            get() = lowF

        @Deprecated("Use precipChance instead", replaceWith = ReplaceWith("precipChance"))
        val precip_chance: Int
            get() = precipChance

        @Deprecated("Use precipChanceDay instead", replaceWith = ReplaceWith("precipChanceDay"))
        val precip_chance_day: Int
            get() = precipChanceDay

        @Deprecated("Use precipChanceNight instead", replaceWith = ReplaceWith("precipChanceNight"))
        val precip_chance_night: Int
            get() = precipChanceNight

        @Deprecated("Use skyText instead", replaceWith = ReplaceWith("skyText"))
        val sky_text: String
            get() = skyText

        @Deprecated("Use skyTextDay instead", replaceWith = ReplaceWith("skyTextDay"))
        val sky_text_day: String
            get() = skyTextDay

        @Deprecated("Use skyTextNight instead", replaceWith = ReplaceWith("skyTextNight"))
        val sky_text_night: String
            get() = skyTextNight

        @Deprecated("Use thunderIndex instead", replaceWith = ReplaceWith("thunderIndex"))
        val thunder_index: Int
            get() = thunderIndex

        @Deprecated("Use thunderIndexDay instead", replaceWith = ReplaceWith("thunderIndexDay"))
        val thunder_index_day: Int
            get() = thunderIndexDay

        @Deprecated("Use thunderIndexNight instead", replaceWith = ReplaceWith("thunderIndexNight"))
        val thunder_index_night: Int
            get() = thunderIndexNight

        @Deprecated("Use uvIndex instead", replaceWith = ReplaceWith("uvIndex"))
        val uv_index: Int
            get() = uvIndex

        @Deprecated("Use windDirCard instead", replaceWith = ReplaceWith("windDirCard"))
        val wind_dir_card: String
            get() = windDirCard

        @Deprecated("Use windSpeedMph instead", replaceWith = ReplaceWith("windSpeedMph"))
        val wind_speed_mph: Int
            get() = windSpeedMph
    }

    /**
     * One forecast hour. visibility is the only Float in the model, so it can keep a fractional
     * JSON number, while every other number in the file is read into an Int.
     */
    data class HourlyResponse(
        @SerializedName("feels_like_f")
        val feelsLikeF: Int,
        @SerializedName("heat_index_f")
        val heatIndexF: Int,
        @SerializedName("hour_display")
        val hourDisplay: String,
        @SerializedName("temp_f")
        val tempF: Int,
        @SerializedName("icon_name")
        val iconName: String,
        @SerializedName("precip_chance")
        val precipChance: Int,
        @SerializedName("severity")
        val severity: Int,
        @SerializedName("sky_long")
        val skyLong: String,
        @SerializedName("sky_medium")
        val skyMedium: String,
        @SerializedName("uv_index")
        val uvIndex: Int,
        @SerializedName("visibility")
        val visibility: Float,
        @SerializedName("wind_gust")
        val windGust: Int
    ) {
        /**
         * Forwarding getters for hourly fields. precipChance, skyLong, skyMedium and the others
         * map one to one. severity, tempF's siblings aside, has no alias because its name is a
         * single word.
         */
        @Deprecated("Use hourDisplay instead", replaceWith = ReplaceWith("hourDisplay"))
        val hour_display: String
            get() = hourDisplay

        @Deprecated("Use iconName instead", replaceWith = ReplaceWith("iconName"))
        val icon_name: String
            get() = iconName

        @Deprecated("Use skyLong instead", replaceWith = ReplaceWith("skyLong"))
        val sky_long: String
            get() = skyLong

        @Deprecated("Use skyMedium instead", replaceWith = ReplaceWith("skyMedium"))
        val sky_medium: String
            get() = skyMedium

        @Deprecated("Use precipChance instead", replaceWith = ReplaceWith("precipChance"))
        val precip_chance: Int
            get() = precipChance

        @Deprecated("Use tempF instead", replaceWith = ReplaceWith("tempF"))
        val temp_f: Int
            get() = tempF

        @Deprecated("Use feelsLikeF instead", replaceWith = ReplaceWith("feelsLikeF"))
        val feels_like_f: Int
            get() = feelsLikeF

        @Deprecated("Use heatIndexF instead", replaceWith = ReplaceWith("heatIndexF"))
        val heat_index_f: Int
            get() = heatIndexF

        @Deprecated("Use windGust instead", replaceWith = ReplaceWith("windGust"))
        val wind_gust: Int
            get() = windGust

        @Deprecated("Use uvIndex instead", replaceWith = ReplaceWith("uvIndex"))
        val uv_index: Int
            get() = uvIndex
    }

    /**
     * Record temperatures from the "historical" object; as in the other classes, the two values
     * are read from separate keys and nothing here checks that the high exceeds the low.
     */
    data class HistoricalResponse(
        @SerializedName("record_high_f")
        val recordHighF: Int,
        @SerializedName("record_low_f")
        val recordLowF: Int
    ) {
        /**
         * Forwarding getters like the ones above; they do not appear in equals or copy, so
         * comparing two HistoricalResponse values depends only on recordHighF and recordLowF.
         */
        @Deprecated("Use recordHighF instead", replaceWith = ReplaceWith("recordHighF"))
        val record_high_f: Int
            get() = recordHighF

        @Deprecated("Use recordLowF instead", replaceWith = ReplaceWith("recordLowF"))
        val record_low_f: Int
            get() = recordLowF
    }
}
