/*
 * RecyclerView adapter listing ArticleViewedInfo entries, each bound by ArticleHistoryViewHolder.
 */
package com.torneren.android.feature_article_details.ui.historyDebug

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_article_details.domain.ArticleViewedInfo

class ArticleHistoryAdapter : RecyclerView.Adapter<ArticleHistoryViewHolder>() {
    private var items: List<ArticleViewedInfo> = emptyList()

    /**
     * Swaps in the new list and redraws all rows with notifyDataSetChanged, as no item-level diff
     * is computed.
     */
    fun setItems(items: List<ArticleViewedInfo>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Every row uses the same holder type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ArticleHistoryViewHolder.create(parent)

    override fun onBindViewHolder(holder: ArticleHistoryViewHolder, position: Int) {
        holder.setup(items[position])
    }

    override fun getItemCount() = items.size
}
