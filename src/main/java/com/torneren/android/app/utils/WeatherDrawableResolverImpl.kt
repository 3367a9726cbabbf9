/*
 * Maps weather API icon names to drawables and strings in two steps. groupOf strips any "nt_"
 * prefix and puts the name into one of eight groups. Each resolver then switches on the group and
 * uses isNight only where day and night differ.
 */
package com.torneren.android.app.utils

import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.torneren.android.app.R

/**
 * Groups the weather API's icon names (day and "nt_" night variants) into the app's few pictures.
 */
class WeatherDrawableResolverImpl : WeatherDrawableResolver {

    private enum class Group { Clear, PartlyCloudy, Cloudy, Fog, Rain, Snow, Storm, Unknown }

    /**
     * Matches on the enum constant's name, and a null icon gives Unknown. For example,
     * nt_chancerain becomes chancerain and then Rain.
     */
    private fun groupOf(icon: WeatherIconType?): Group = when (icon?.name?.removePrefix("nt_")) {
        "sunny", "mostlysunny", "clear" -> Group.Clear
        "partlysunny", "partlycloudy" -> Group.PartlyCloudy
        "mostlycloudy", "cloudy" -> Group.Cloudy
        "fog", "hazy" -> Group.Fog
        "rain", "chancerain" -> Group.Rain
        "sleet", "chancesleet", "snow", "chancesnow", "flurries", "chanceflurries" -> Group.Snow
        "tstorms", "chancetstorms" -> Group.Storm
        else -> Group.Unknown
    }

    private fun isNight(icon: WeatherIconType?) = icon?.name?.startsWith("nt_") == true

    override fun getWeatherIconDrawableResId(icon: WeatherIconType?): Int = when (groupOf(icon)) {
        // Only the clear group has a night drawable: nt_clear gives wx_clear_night, and sunny
        // gives wx_sunny.
        Group.Clear -> if (isNight(icon)) R.drawable.wx_clear_night else R.drawable.wx_sunny
        Group.PartlyCloudy -> R.drawable.wx_partly_cloudy
        Group.Cloudy -> R.drawable.wx_cloudy
        Group.Fog -> R.drawable.wx_fog
        Group.Rain -> R.drawable.wx_rain
        Group.Snow -> R.drawable.wx_snow
        Group.Storm -> R.drawable.wx_tstorms
        // 0 is never a valid resource id, so a caller can test for it.
        Group.Unknown -> 0
    }

    override fun findWeatherIconInWeatherIconGroup(icon: WeatherIconType?): Int = when (groupOf(icon)) {
        // Unknown shares the clear backgrounds, so this function never returns 0; a null icon
        // gives bg_weather_clear.
        Group.Clear, Group.PartlyCloudy, Group.Unknown ->
            if (isNight(icon)) R.drawable.bg_weather_night else R.drawable.bg_weather_clear
        Group.Cloudy, Group.Fog -> R.drawable.bg_weather_cloudy
        Group.Rain -> R.drawable.bg_weather_rain
        Group.Snow -> R.drawable.bg_weather_snow
        Group.Storm -> R.drawable.bg_weather_storm
    }

    override fun getWeatherIconAccessibilityText(icon: WeatherIconType?): Int = when (groupOf(icon)) {
        // At night the clear text replaces sunny, and Unknown gets its own string instead of 0.
        Group.Clear -> if (isNight(icon)) R.string.weather_icon_clear else R.string.weather_icon_sunny
        Group.PartlyCloudy -> R.string.weather_icon_partly_cloudy
        Group.Cloudy -> R.string.weather_icon_cloudy
        Group.Fog -> R.string.weather_icon_fog
        Group.Rain -> R.string.weather_icon_rain
        Group.Snow -> R.string.weather_icon_snow
        Group.Storm -> R.string.weather_icon_tstorms
        Group.Unknown -> R.string.weather_icon_unknown
    }
}
