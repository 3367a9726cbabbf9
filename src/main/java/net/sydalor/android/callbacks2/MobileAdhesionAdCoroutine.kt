/*
 * Yields once so other pending coroutines can run, then sets the mobile adhesion ad for the given
 * position using the holder's activity and current item.
 */
package net.sydalor.android.callbacks2

import com.torneren.android.feature_article_details.domain.model.ArticleHeader
import com.torneren.android.feature_article_details.ui.viewholders.header.HeaderViewHolder
import kotlinx.coroutines.yield

suspend fun HeaderViewHolder<ArticleHeader>.setMobileAdhesionAdAfterYield(position: Int
) {
    yield()
    setMobileAdhesionAd(
        activity,
        currentItem,
        position,
    )
}
