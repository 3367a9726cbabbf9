package com.torneren.android.app.utils.kotlinextensions

import android.content.Context
import com.torneren.android.app.R

/**
 * For example 72 gives "72°". Null stays null.
 */
fun Int?.getFormattedTempInF(context: Context): String? =
    this?.let { context.getString(R.string.weather_temp_f, it.toString()) }

/**
 * For example 40 gives "40%". Null stays null.
 */
fun Int?.getFormattedChancePrecip(context: Context): String? = this?.let { "$it%" }
