/*
 * Applies an autoplay choice: stores it in settings, clears the flag for showing the autoplay
 * modal, and passes the choice to brazeAnalytics.
 */
package com.torneren.android.feature_article_details.domain

import com.torneren.android.app.ads_analytics.BrazeAnalytics

class SetAutoplayVideos(
    private val settings: ArticleDetailSettings,
    private val brazeAnalytics: BrazeAnalytics
) {
    fun execute(enabled: Boolean) {
        settings.isAutoplayVideoEnabled = enabled
        settings.shouldDisplayAutoplayVideosModal = false
        brazeAnalytics.setEnabledAutoplayVideos(enabled)
    }
}
