/*
 * Non-extension wrappers over the nullable Int formatters; a null input still gives null.
 */
package com.torneren.android.app.utils.kotlinextensions

import android.content.Context

fun getFormattedTempInF(temperature: Int?, context: Context): String? = temperature.getFormattedTempInF(context)

fun getFormattedChancePrecip(chancePrecip: Int?, context: Context): String? = chancePrecip.getFormattedChancePrecip(context)
