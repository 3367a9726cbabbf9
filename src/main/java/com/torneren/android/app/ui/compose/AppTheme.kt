package com.torneren.android.app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import torneren.android.feature_common.R

/**
 * The app's Material theme for Compose screens, in the brand colors of the view theme.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colorResource(R.color.brand_blue),
            secondary = colorResource(R.color.brand_red),
        ),
        content = content,
    )
}
