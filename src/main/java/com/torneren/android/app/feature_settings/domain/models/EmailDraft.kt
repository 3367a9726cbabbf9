/*
 * The recipient, subject and body text produced by GetBugReportEmailInfo.
 */
package com.torneren.android.app.feature_settings.domain.models

data class EmailDraft(
    val emailAddress: String,
    val emailSubject: String,
    val emailBody: String,
)
