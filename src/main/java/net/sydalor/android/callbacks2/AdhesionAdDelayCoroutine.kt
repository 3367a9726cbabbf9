/*
 * Waits 250 ms, then shows the mobile adhesion ad for this header only if its adapter position is
 * still visible, making the ad call on the main thread.
 */
package net.sydalor.android.callbacks2

import com.torneren.android.feature_article_details.domain.model.ArticleHeader
import com.torneren.android.feature_article_details.ui.viewholders.header.HeaderViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun HeaderViewHolder<ArticleHeader>.setMobileAdhesionAdWhenVisible(
) {
        delay(250)
        // The position is read once after the delay, so the visibility check and the ad call use
        // the same value.
        val localPos: Int = bindingAdapterPosition
        if (articleAdapter.positionIsVisible(localPos)) {
            withContext(Dispatchers.Main) {
                setMobileAdhesionAdAfterYield(localPos)
            }
        }
    }
