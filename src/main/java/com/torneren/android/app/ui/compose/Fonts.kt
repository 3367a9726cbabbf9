package com.torneren.android.app.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import torneren.android.feature_common.R

val montserratFontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold))
