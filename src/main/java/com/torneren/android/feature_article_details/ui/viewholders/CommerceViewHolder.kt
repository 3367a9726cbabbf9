/*
 * Binds an ArticleCommerce to a row that shows its title and up to two item views, and passes taps
 * on those views to the callback given at creation. The companion create inflates the layout, and
 * setupView fills it each time the row is bound. Any items past the second are never shown.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torneren.android.feature_article_details.databinding.ArticleDetailCommerceBinding
import com.torneren.android.feature_article_details.domain.model.ArticleCommerce

class CommerceViewHolder(
    private val commerceBinding: ArticleDetailCommerceBinding,
    private val onItemClicked: (ArticleCommerce.Item) -> Unit
) : RecyclerView.ViewHolder(commerceBinding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            onItemClicked: (ArticleCommerce.Item) -> Unit
        ): CommerceViewHolder =
            ArticleDetailCommerceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let {
                    CommerceViewHolder(it, onItemClicked)
                }
    }

    fun setupView(articleCommerce: ArticleCommerce) = commerceBinding.run {
        commerceContentTitleTV.text = articleCommerce.title
        // This is a plain let, not ?.let, so the block runs even when the list has no item at this
        // index. In that case setup receives null and the view still gets a click listener.
        articleCommerce.items.getOrNull(0).let { item ->
            commerceContentFirstItem.setup(item)
            commerceContentFirstItem.setOnClickListener {
                // A tap on an empty slot does nothing.
                item?.let(onItemClicked)
            }
        }
        articleCommerce.items.getOrNull(1).let { item ->
            commerceContentSecondItem.setup(item)
            commerceContentSecondItem.setOnClickListener {
                item?.let(onItemClicked)
            }
        }
    }
}
