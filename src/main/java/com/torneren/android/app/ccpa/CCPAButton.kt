package com.torneren.android.app.ccpa

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.torneren.android.app.ui.compose.CcpaDoNotSellButton
import org.jetbrains.anko.browse

/**
 * The station's "do not sell" button, opening its page in the browser. Shows nothing when the
 * station has CCPA off or no button text.
 */
@Composable
fun CCPAButton(settings: CCPAStationSettings) {
    if (!settings.ccpaEnabled || settings.buttonText.isBlank()) return
    val context = LocalContext.current
    CcpaDoNotSellButton(settings.buttonText, onClick = { context.browse(settings.buttonUrl) })
}
