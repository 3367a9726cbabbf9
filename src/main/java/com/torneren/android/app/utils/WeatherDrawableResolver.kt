package com.torneren.android.app.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elnefen.magnumapi.network.model.type.WeatherIconType

/**
 * The drawables and descriptions that show a weather condition.
 */
interface WeatherDrawableResolver {
    @DrawableRes
    fun getWeatherIconDrawableResId(icon: WeatherIconType?): Int

    /**
     * The background picture of the condition's group.
     */
    @DrawableRes
    fun findWeatherIconInWeatherIconGroup(icon: WeatherIconType?): Int

    @StringRes
    fun getWeatherIconAccessibilityText(icon: WeatherIconType?): Int

    companion object {
        /** For callers outside Koin (the home-screen widget). */
        val default: WeatherDrawableResolver by lazy { WeatherDrawableResolverImpl() }
    }
}
