package com.torneren.android.app.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import torneren.android.feature_common.R

val montserratFontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold))

/** font_awesome_solid.ttf: a copy of DejaVu Sans under the name the app gives its icon font. */
val fontAwesomeFontFamily = FontFamily(Font(com.torneren.android.app.R.font.font_awesome_solid))

/** The news team names: the system sans serif, as no Source Sans Pro font file ships with the app. */
val sourceSansProFontFamily = FontFamily.SansSerif
