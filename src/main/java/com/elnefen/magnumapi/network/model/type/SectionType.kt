/*
 * Lists the kinds of feed section; the constant names are lowercase snake case.
 */
package com.elnefen.magnumapi.network.model.type

enum class SectionType {
    carousel_bar,
    news,
    carousel,
    tabbox,
    alert_bar,
    top_story,
    weather
}
