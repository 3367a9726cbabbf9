/*
 * Wraps the activity's onItemDisplayed callback as a two-argument function that passes the adapter
 * position and view holder straight through.
 */
package net.sydalor.android.article

import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity

class ItemDisplayedHandler(private val activity: ArticleDetailActivity): (Int, RecyclerView.ViewHolder) -> Unit {
    override fun invoke(p1: Int, p2: RecyclerView.ViewHolder) {
        activity.onItemDisplayed(p1, p2)
    }
}
