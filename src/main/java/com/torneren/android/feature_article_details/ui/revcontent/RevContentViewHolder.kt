/*
 * Row holder for the recommendation ad: binds an ArticleRevContentAd by loading its baseUrl into
 * the inflated widget.
 */
package com.torneren.android.feature_article_details.ui.revcontent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_article_details.databinding.ArticleDetailRevcontentAdBinding
import com.torneren.android.feature_article_details.domain.model.ArticleRevContentAd

class RevContentViewHolder(
    private val binding: ArticleDetailRevcontentAdBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun setup(item: ArticleRevContentAd) {
        // Called on every bind; RevContentWidgetView.load returns early when the same baseUrl is
        // already loaded, so rebinding does not reload the page.
        binding.revContentWidget.load(item.baseUrl)
    }

    companion object {
        fun create(parent: ViewGroup) = RevContentViewHolder(
            ArticleDetailRevcontentAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
