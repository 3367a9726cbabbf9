/*
 * One-off signals the article detail screen reacts to; the sealed class makes a when over them
 * cover all five cases.
 */
package com.torneren.android.feature_article_details.presentation

import com.torneren.android.app.domain.ShareableItem
import com.torneren.android.feature_article_details.domain.model.ContentDetails

sealed class Event {
    class DisplayMoreContent(val contentDetails: ContentDetails) : Event()
    class Share(val item: ShareableItem) : Event()
    object ShowKetchBanner : Event()
    object ShowAutoplayModal : Event()
    object ShowKetchBannerAndAutoplayModal : Event()
}
