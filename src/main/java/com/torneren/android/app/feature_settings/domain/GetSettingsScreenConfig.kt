/*
 * Assembles the settings screen's phone, CCPA, privacy and terms values from the app config,
 * replacing every missing value with an empty string so the screen model never holds nulls.
 */
package com.torneren.android.app.feature_settings.domain

import android.content.Context
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.feature_settings.domain.models.SettingsScreenConfig
import com.torneren.android.app.utils.DeviceIdProvider

class GetSettingsScreenConfig(
    private val context: Context,
    private val appConfigManager: AppConfigManager,
    private val deviceIdProvider: DeviceIdProvider
) {
    fun execute(): SettingsScreenConfig {
        val appConfig = appConfigManager.getAppConfig()
        val deviceId = deviceIdProvider.getDeviceId(context)

        // The CCPA label is used only when ccpaNav is true; a null config or a false flag gives
        // empty text.
        val ccpaNavText = if (appConfig?.ccpaNav == true) {
            appConfig.ccpaNavtext ?: ""
        } else {
            ""
        }

        // The device ID is appended as a query parameter, so base "B" becomes "B?coreappand=<id>";
        // with no base URL the result is empty.
        val ccpaUrl = appConfig?.ccpaAppurldroid?.let { baseUrl ->
            "${baseUrl}?coreappand=$deviceId"
        } ?: ""
        val stationPhone = appConfig?.stationPhone ?: ""
        val privacyPolicyUrl = appConfig?.connectPrivacyUrl ?: ""
        val termsAndConditionsUrl = appConfig?.connectTermsUrl ?: ""

        return SettingsScreenConfig(
            stationPhoneNumber = stationPhone,
            ccpaText = ccpaNavText,
            ccpaUrl = ccpaUrl,
            privacyPolicyUrl = privacyPolicyUrl,
            termsAndConditionsUrl = termsAndConditionsUrl
        )
    }
}
