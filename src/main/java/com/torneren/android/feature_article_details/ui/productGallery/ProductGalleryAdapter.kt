/*
 * updateList swaps the backing list and redraws all rows; onBindViewHolder fills each row from a
 * ProductItem and, on a tap, hands the product or vendor URL to the constructor callback.
 */
package com.torneren.android.feature_article_details.ui.productGallery

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_article_details.databinding.ProductGalleryItemBinding
import com.torneren.android.feature_article_details.domain.model.ArticleProductGallery.ProductItem

/** Products of a listicle's product gallery; a tap on a product or its vendor opens the link. */
class ProductGalleryAdapter(
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<ProductGalleryAdapter.ViewHolder>() {

    /**
     * Empty until updateList is called, so the list starts with zero rows.
     */
    private var items: List<ProductItem> = emptyList()

    fun updateList(products: List<ProductItem>) {
        items = products
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ProductGalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.binding.run {
        val item = items[position]
        productGalleryItemTitle.text = item.title
        newPriceText.text = item.price
        originalPriceText.text = item.originalPrice
        // The strike-through flag is OR-ed in, keeping the view's other paint flags; OR-ing again
        // on a recycled holder leaves the flags unchanged.
        originalPriceText.paintFlags = originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        vendorLink.text = item.vendorUrl
        productImageView.setImageURI(item.image)
        // Listeners are reset on every bind, so a recycled row never opens the previous item's
        // link.
        shopNowButton.setOnClickListener { onItemClick(item.productUrl) }
        vendorLink.setOnClickListener { onItemClick(item.vendorUrl) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ProductGalleryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
