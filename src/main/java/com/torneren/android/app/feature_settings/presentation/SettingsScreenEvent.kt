/*
 * Lists the actions the settings screen asks its UI to perform: opening dialogs or screens,
 * launching a browser or dialer, sending prefilled emails, and showing a toast. Objects carry no
 * data; data classes carry the domain, URL, number, draft or message needed.
 */
package com.torneren.android.app.feature_settings.presentation

import com.torneren.android.app.feature_settings.domain.models.EmailDraft

sealed interface SettingsScreenEvent {
    data class OpenFeatureEnvInputDialog(val featureDomain: String) : SettingsScreenEvent
    data class LaunchExternalBrowser(val url: String) : SettingsScreenEvent
    data class DialNumber(val phoneNumber: String) : SettingsScreenEvent
    data class SendBugReportEmail(val emailDraft: EmailDraft) : SettingsScreenEvent
    data class SendTipEmail(val emailDraft: EmailDraft) : SettingsScreenEvent
    object OpenDebugInfoScreen : SettingsScreenEvent
    object OpenArticleHistoryTestScreen : SettingsScreenEvent
    object OpenPushConfigScreen : SettingsScreenEvent
    data class ShowToast(val message: String) : SettingsScreenEvent
}
