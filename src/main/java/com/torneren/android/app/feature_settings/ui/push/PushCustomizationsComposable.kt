package com.torneren.android.app.feature_settings.ui.push

import androidx.compose.runtime.Composable
import com.torneren.android.app.feature_settings.ui.compose.PushCustomizationsScreen
import com.torneren.android.app.ui.compose.AppTheme

/** The alert customization screen in the app theme, with the activity's view model. */
@Composable
fun PushCustomizationsComposable() {
    AppTheme { PushCustomizationsScreen() }
}
