package com.torneren.android.app.feature_settings.domain

import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.domain.models.EmailDraft
import com.torneren.android.app.utils.ResourceProvider

/** An empty news-tip e-mail to the newsroom address of the app config (empty when it has none). */
class GetSendTipsEmailInfo(
    private val appConfigManager: AppConfigManager,
    private val resourceProvider: ResourceProvider,
) {
    fun execute(): EmailDraft = EmailDraft(
        emailAddress = appConfigManager.appConfig?.emailNewstip.orEmpty(),
        emailSubject = resourceProvider.getString(R.string.settings_tip),
        emailBody = "",
    )
}
