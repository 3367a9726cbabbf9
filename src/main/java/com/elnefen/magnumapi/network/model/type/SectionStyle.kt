package com.elnefen.magnumapi.network.model.type

/**
 * Look of a feed unit; a unit without "style" draws in the default look.
 */
enum class SectionStyle {
    weather,
    severe_banner
}
