/*
 * Sorts weather icon types into lists and binds each list to a background group through
 * WeatherBgGroup.iconTypeList, so a caller can find the group whose list contains a given icon
 * type. Each icon type listed here appears in exactly one list, so such a lookup finds at most one
 * group.
 */
package com.torneren.android.app.support

import com.elnefen.magnumapi.network.model.type.WeatherIconType

object WeatherBg {

    /**
     * Daytime clear sky; partlysunny is grouped here, while mostlysunny and sunny are in
     * sunnyIconTypes.
     */
    val clearIconTypes =
        listOf(
            WeatherIconType.clear,
            WeatherIconType.partlysunny,
        )

    val partlyCloudyIconTypes = listOf(WeatherIconType.partlycloudy)

    val clearNightIconTypes = listOf(WeatherIconType.nt_clear)

    val cloudyIconTypes =
        listOf(
            WeatherIconType.cloudy,
            WeatherIconType.mostlycloudy,
        )

    val fogIconTypes =
        listOf(
            WeatherIconType.fog,
            WeatherIconType.hazy,
            WeatherIconType.nt_fog,
            WeatherIconType.nt_hazy,
        )

    val rainIconTypes =
        listOf(
            WeatherIconType.rain,
            WeatherIconType.chancerain,
            WeatherIconType.nt_rain,
            WeatherIconType.nt_chancerain,
        )

    val snowIconTypes =
        listOf(
            WeatherIconType.chancesnow,
            WeatherIconType.snow,
        )

    /**
     * Daytime chance, flurry and sleet types, plus every night-time snow, flurry and sleet type,
     * including nt_snow and nt_chancesnow.
     */
    val wintryMixIconTypes =
        listOf(
            WeatherIconType.chanceflurries,
            WeatherIconType.chancesleet,
            WeatherIconType.flurries,
            WeatherIconType.sleet,
            WeatherIconType.nt_chancesnow,
            WeatherIconType.nt_chanceflurries,
            WeatherIconType.nt_flurries,
            WeatherIconType.nt_sleet,
            WeatherIconType.nt_snow,
            WeatherIconType.nt_chancesleet,
        )

    val sunnyIconTypes =
        listOf(
            WeatherIconType.mostlysunny,
            WeatherIconType.sunny,
        )

    val unknownIconTypes =
        listOf(
            WeatherIconType.unknown,
        )

    val thunderstormIconTypes =
        listOf(
            WeatherIconType.nt_chancetstorms,
            WeatherIconType.tstorms,
            WeatherIconType.nt_tstorms,
            WeatherIconType.chancetstorms,
        )

    /**
     * Night-time cloud at every density, including nt_partlycloudy, whose daytime form has its own
     * list.
     */
    val nightCloudyIconTypes =
        listOf(
            WeatherIconType.nt_cloudy,
            WeatherIconType.nt_partlycloudy,
            WeatherIconType.nt_mostlycloudy,
        )

    val nightPartlySunnyIconTypes =
        listOf(
            WeatherIconType.nt_partlysunny,
            WeatherIconType.nt_sunny,
            WeatherIconType.nt_mostlysunny,
        )

    /**
     * Background groups, each mapped to the weather icon types it covers.
     */
    enum class WeatherBgGroup(
        val iconTypeList: List<WeatherIconType>,
    ) {
        // Pairings go by list, not by name: snowchances takes wintryMixIconTypes, sunset takes the
        // unknown icon type, and unknown takes the night sunny types, so match on iconTypeList
        // rather than on the entry name.
        clear(clearIconTypes),
        clearnight(clearNightIconTypes),
        cloudy(cloudyIconTypes),
        partly_cloudy(partlyCloudyIconTypes),
        nt_cloudy(nightCloudyIconTypes),
        fog(fogIconTypes),
        rain(rainIconTypes),
        snow(snowIconTypes),
        snowchances(wintryMixIconTypes),
        sunny(sunnyIconTypes),
        sunset(unknownIconTypes),
        thunderstorm(thunderstormIconTypes),
        unknown(nightPartlySunnyIconTypes),
    }
}
