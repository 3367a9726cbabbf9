/*
 * Binds one article gallery entry to a recycled list row: a crop-selected image, title, linked
 * caption and an optional shop-now button. create inflates the row, and setup stores the entry in
 * currentItem, which openShopNowLink later reads, so setup must run before any click. Click
 * listeners are attached once and stay in place across rebinding.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.setStringWithHrefs
import com.torneren.android.feature_article_details.databinding.EmbeddedGalleryListItemBinding
import com.torneren.android.feature_article_details.domain.model.ArticleGalleryItem
import net.sydalor.android.listeners2.EmbeddedGalleryClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmbeddedGalleryListItemViewHolder(val activity: HTVActivity, val binding: EmbeddedGalleryListItemBinding)
    : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Replaced on every setup; reading it before the first setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentItem: ArticleGalleryItem
    val navigator by inject<INavigator>()

    init {
        // Each listener gets this holder and an index that tells the button (0) from the image
        // (1).
        binding.embeddedGalleryItemBt.setOnClickListener(EmbeddedGalleryClickListener(this, 0))
        binding.embeddedGalleryItemIV.setOnClickListener(EmbeddedGalleryClickListener(this, 1))
    }

    fun openShopNowLink() {
        // An empty link does nothing, which matches the button being hidden in setup.
        if (currentItem.shopNowLink.isNotEmpty()) navigator.launchBrowser(binding.root.context, currentItem.shopNowLink)
    }

    fun setup(item: ArticleGalleryItem, shouldShowTopDivider: Boolean) {
        currentItem = item

        binding.embeddedGalleryItemTopDivider.setVisible(shouldShowTopDivider)

        // The dimension is a float in pixels; toInt truncates it before crop selection.
        val imageWidthPx = binding.root.resources.getDimension(torneren.android.feature_common.R.dimen.embedded_gallery_list_img_width)
        val crop = CropSelectionUtils.getBestCrop(currentItem.crops, imageWidthPx.toInt())
        // With no matching crop, the image gets an empty URL instead of null.
        val image = ImageStub(crop?.url ?: "")
        ImageUtils.setImage(binding.embeddedGalleryItemIV, image, true)
        binding.embeddedGalleryItemTitleTV.text = item.title
        binding.embeddedGalleryItemBt.text = item.shopNowTitle
        // Shown only when both the title and the link are non-empty.
        binding.embeddedGalleryItemBt.setVisible(currentItem.shopNowTitle.isNotEmpty() && currentItem.shopNowLink.isNotEmpty())
        binding.embeddedGalleryItemCaptionTV.setStringWithHrefs(activity, item.caption)
    }

    companion object {
        fun create(parent: ViewGroup, htvActivity: HTVActivity): EmbeddedGalleryListItemViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself.
            val binding = EmbeddedGalleryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmbeddedGalleryListItemViewHolder(htvActivity, binding)
        }
    }
}
