package com.torneren.android.feature_location_disclaimer.domain

import android.content.Context
import com.torneren.android.app.application.appconfig.AppConfigManager
import torneren.android.feature_common.R

/** The disclaimer of the app config, or the bundled text when the config has none. */
class GetLocationDisclaimerInfo(
    private val context: Context,
    private val appConfigManager: AppConfigManager,
) {
    fun execute(): LocationDisclaimerInfo {
        val appConfig = appConfigManager.appConfig
        return LocationDisclaimerInfo(
            disclaimerText = appConfig?.locationDisclaimer ?: context.getString(R.string.walkthrough_location_text2),
            disclaimerVersion = appConfig?.locationDisclaimerVersion ?: -1,
        )
    }
}
