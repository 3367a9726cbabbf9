/*
 * Shows an article's product gallery as a vertical, divider-separated list nested inside one row
 * of the article list. The holder builds its adapter once and attaches it to the inner
 * RecyclerView in init. Each setupView call then only passes the new product list to that adapter.
 * When a product is tapped, its URL is opened through the activity's browse helper.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.utils.browse
import com.torneren.android.feature_article_details.databinding.ProductGalleryBinding
import com.torneren.android.feature_article_details.domain.model.ArticleProductGallery
import com.torneren.android.feature_article_details.ui.productGallery.ProductGalleryAdapter
import org.koin.core.component.KoinComponent

class ProductGalleryViewHolder(
    binding: ProductGalleryBinding,
    val activity: Activity
): RecyclerView.ViewHolder(binding.root), KoinComponent {
    /**
     * Property initializers run before the init block, so the RecyclerView is given an adapter
     * that already exists.
     */
    private val adapter = ProductGalleryAdapter(
        ::onListItemClick
    )

    init {
        binding.productGalleryRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            // The qualified reference is needed because, inside apply, a bare adapter resolves to
            // the RecyclerView's own property.
            this.adapter = this@ProductGalleryViewHolder.adapter
        }
    }

    private fun onListItemClick(url: String) {
        activity.browse(url)
    }

    fun setupView(content: ArticleProductGallery) {
        // Runs on every bind. The holder and its adapter are reused across galleries, so the list
        // must be passed in each time.
        adapter.updateList(content.products)
    }

    companion object {
        fun create(parent: ViewGroup, activity: Activity): ProductGalleryViewHolder {
            val binding = ProductGalleryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ProductGalleryViewHolder(binding, activity)
        }
    }
}
