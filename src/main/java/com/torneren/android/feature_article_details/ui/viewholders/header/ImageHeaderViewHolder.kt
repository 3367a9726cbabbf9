package com.torneren.android.feature_article_details.ui.viewholders.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torneren.android.feature_article_details.databinding.ArticleDetailHeaderBinding
import com.torneren.android.feature_article_details.domain.model.ImageHeader
import com.torneren.android.feature_article_details.ui.ArticleAdapter
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import torneren.android.feature_common.R

class ImageHeaderViewHolder(
    binding: ArticleDetailHeaderBinding,
    articleAdapter: ArticleAdapter,
    activity: ArticleDetailActivity
) : HeaderViewHolder<ImageHeader>(binding, articleAdapter, activity) {

    override fun setupView(item: ImageHeader) {
        super.setupView(item)
        val context = binding.root.context
        val topHeader = binding.detailHeaderTopHeader
        // Returns whether the image ended up shown; everything image-specific below depends on it.
        val imageShown = setImageAndAdjustVisibility(context, topHeader.topImage, item.topImage, screenWidthPx)
        binding.topImageContainer.visibility = if (imageShown) View.VISIBLE else View.GONE
        if (imageShown) {
            if (item.copyright.isNotBlank()) {
                topHeader.imageCopyrightTv.text = item.copyright
                topHeader.imageCopyrightTv.contentDescription =
                    context.getString(R.string.image_copyright_desc, item.copyright)
                topHeader.imageCopyrightTv.visibility = View.VISIBLE
            }
            // Enlarging needs at least one crop: a null image, a null crops map or empty crops
            // skip the icon and the click handlers.
            item.topImage?.crops?.values?.takeIf { it.isNotEmpty() }?.let { crops ->
                topHeader.setHasEnlargeImageIcon(true)
                // One listener serves both the icon and the whole image container, so tapping
                // either opens the same crops.
                val enlarge = View.OnClickListener { navigator.enlargeImage(context, crops) }
                topHeader.enlargeImageIcon.setOnClickListener(enlarge)
                binding.topImageContainer.setOnClickListener(enlarge)
            }
        }
        binding.authorBottomDivider.visibility = View.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup, articleAdapter: ArticleAdapter, activity: ArticleDetailActivity) =
            ImageHeaderViewHolder(
                ArticleDetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                articleAdapter,
                activity
            )
    }
}
