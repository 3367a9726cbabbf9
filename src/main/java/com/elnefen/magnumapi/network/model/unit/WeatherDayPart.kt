package com.elnefen.magnumapi.network.model.unit

/** The four parts of the weather lead's mini outlook, in display order. */
enum class WeatherDayPart {
    TODAY,
    TONIGHT,
    TOMORROW,
    TOMORROW_NIGHT
}
