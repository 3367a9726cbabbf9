package com.torneren.android.app.feature_settings.ui.debug

import androidx.compose.runtime.Composable
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewModel
import com.torneren.android.app.feature_settings.ui.compose.DebugInfoScreen
import com.torneren.android.app.ui.compose.AppTheme

/** The debug info screen in the app theme; a tapped value goes to [onItemClick]. */
@Composable
fun DebugInfoComposable(viewModel: DebugInfoViewModel, onItemClick: (String) -> Unit) {
    AppTheme { DebugInfoScreen(viewModel, onItemClick) }
}
