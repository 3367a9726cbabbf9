/*
 * Builds a bug-report email draft: the recipient comes from the app config, the subject joins the
 * app name with a localized feedback label, and the body is a fill-in template followed by OS,
 * app, device and push-token details taken from the injected providers. Each execute call queries
 * every provider again.
 */
package com.torneren.android.app.feature_settings.domain

import android.content.Context
import com.torneren.android.app.application.GetAppInformation
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.domain.models.EmailDraft
import com.torneren.android.app.utils.DeviceInfoProvider
import com.torneren.android.app.utils.PushTokenProvider
import com.torneren.android.app.utils.ResourceProvider

class GetBugReportEmailInfo (
    private val context: Context,
    private val appInformationProvider: GetAppInformation,
    private val appConfigManager: AppConfigManager,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val pushTokenProvider: PushTokenProvider,
    private val resourceProvider: ResourceProvider,
) {

    fun execute (): EmailDraft {

        val appInfo = appInformationProvider.execute()
        val appConfig = appConfigManager.getAppConfig()
        // A missing config or a missing feedback address gives an empty recipient rather than
        // null, so the draft always holds a non-null address.
        val emailAddress = appConfig?.email_feedback ?: ""
        // For example, app name "News" and label "Feedback" give the subject "News Feedback".
        val emailSubject = "${appInfo.appName} ${resourceProvider.getString(R.string.settings_feedback)}"

        val os = deviceInfoProvider.osVersion
        val apiLevel = deviceInfoProvider.apiLevel
        val appName = appInfo.appName
        val appVer = appInfo.appVersionName
        val device = deviceInfoProvider.deviceName
        val deviceToken = pushTokenProvider.getPushToken(context)

        // trimIndent strips the shared leading indentation so each line starts flush, and the
        // blank lines leave room for the user's description.
        val emailBody = """
            Please describe the issue you are having:



            In addition to your description, the following system information will help us diagnose the issue.

            Operating System Name: Android
            Operating System Version: $os (API $apiLevel)
            App Name: $appName
            App Version: $appVer
            Phone Model = $device
            Device Push Token: $deviceToken
        """.trimIndent()

        return EmailDraft(
            emailAddress,
            emailSubject,
            emailBody
        )
    }
}
