package com.elnefen.magnumapi.network.model.type

/**
 * Feed unit kinds; each constant is the JSON "type" string of a unit.
 */
enum class UnitType {
    story,
    tab,
    top_story,
    on_air_promo,
    vl1box,
    weather_location,
    news_team,
    mrec,
    olympicrec,
    sponsor,
    weather_lead,
    weather_home,
    weather_hourly_carousel,
    weather_weekend,
    weather_extended_carousel,
    hurricane_threat_meter,
    utility_map,
    commerce,
    webview,
    section
}
