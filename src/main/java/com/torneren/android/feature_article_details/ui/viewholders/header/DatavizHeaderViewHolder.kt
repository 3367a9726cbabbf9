/*
 * Binds a DatavizHeader: the base HeaderViewHolder fills the common fields, then this holder shows
 * the top image container only if an image was set.
 */
package com.torneren.android.feature_article_details.ui.viewholders.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torneren.android.feature_article_details.databinding.ArticleDetailHeaderBinding
import com.torneren.android.feature_article_details.domain.model.DatavizHeader
import com.torneren.android.feature_article_details.ui.ArticleAdapter
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity

/** A data-visualisation page: its chart is in the body, so the header shows only the image. */
class DatavizHeaderViewHolder(
    binding: ArticleDetailHeaderBinding,
    articleAdapter: ArticleAdapter,
    activity: ArticleDetailActivity
) : HeaderViewHolder<DatavizHeader>(binding, articleAdapter, activity) {

    override fun setupView(item: DatavizHeader) {
        super.setupView(item)
        // setImageAndAdjustVisibility reports whether an image was shown; with no top image the
        // whole container collapses to GONE rather than leaving empty space.
        val imageShown = setImageAndAdjustVisibility(
            binding.root.context, binding.detailHeaderTopHeader.topImage, item.topImage, screenWidthPx
        )
        binding.topImageContainer.visibility = if (imageShown) View.VISIBLE else View.GONE
        // The divider under the author is made visible on each bind, whether or not the image is
        // shown.
        binding.authorBottomDivider.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Factory inflating the header binding without attaching it, since the RecyclerView
         * attaches the row itself.
         */
        fun create(parent: ViewGroup, articleAdapter: ArticleAdapter, activity: ArticleDetailActivity) =
            DatavizHeaderViewHolder(
                ArticleDetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                articleAdapter,
                activity
            )
    }
}
