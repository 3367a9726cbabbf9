/*
 * Stores one drawable resource id for the weather icon.
 */
package com.torneren.android.app.utils

import androidx.annotation.DrawableRes

interface WeatherIconResourceStore {
    @get:DrawableRes
    var weatherIconResId: Int
}
