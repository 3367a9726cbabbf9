/*
 * Exposes four readable and writable flags, among them autoplay and the consent banner.
 */
package com.torneren.android.feature_article_details.domain

interface ArticleDetailSettings {
    var userViewedAStory: Boolean
    var isAutoplayVideoEnabled: Boolean
    var shouldDisplayKetchConsentBanner: Boolean
    var shouldDisplayAutoplayVideosModal: Boolean
}
