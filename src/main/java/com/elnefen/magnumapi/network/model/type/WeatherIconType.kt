package com.elnefen.magnumapi.network.model.type

/**
 * Weather icon names as the weather API writes them; "nt_" marks the night variant.
 */
enum class WeatherIconType {
    sunny, mostlysunny, partlysunny, partlycloudy, mostlycloudy, cloudy, clear, fog, hazy,
    rain, chancerain, sleet, chancesleet, snow, chancesnow, flurries, chanceflurries,
    tstorms, chancetstorms,
    nt_sunny, nt_mostlysunny, nt_partlysunny, nt_partlycloudy, nt_mostlycloudy, nt_cloudy,
    nt_clear, nt_fog, nt_hazy, nt_rain, nt_chancerain, nt_sleet, nt_chancesleet, nt_snow,
    nt_chancesnow, nt_flurries, nt_chanceflurries, nt_tstorms, nt_chancetstorms,
    unknown;

    companion object {
        /**
         * A null or unknown name gives [unknown]; case is ignored.
         */
        @JvmStatic
        fun getIconType(name: String?): WeatherIconType =
            entries.firstOrNull { it.name.equals(name?.trim(), ignoreCase = true) } ?: unknown
    }
}
