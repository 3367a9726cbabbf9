package com.torneren.android.feature_article_details.ui.viewholders.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torneren.android.feature_article_details.databinding.ArticleDetailHeaderBinding
import com.torneren.android.feature_article_details.domain.model.GalleryHeader
import com.torneren.android.feature_article_details.ui.ArticleAdapter
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import torneren.android.feature_common.R
import net.sydalor.android.callbacks2.GalleryOpenClickListener

/**
 * `GalleryHeaderViewHolder` is a specialized `HeaderViewHolder` for presenting a gallery header in the app.
 * This ViewHolder is responsible for binding `GalleryHeader` data to its corresponding view,
 * which includes an image, a title, and a subtitle indicating the number of images in the gallery.
 *
 * @param binding The view binding for the header's layout.
 * @param articleAdapter An instance of `ArticleAdapter` used to handle interactions with the article.
 * @param activity The detail activity in which this holder is used, for handling navigation or interactions.
 */
class GalleryHeaderViewHolder(
    binding: ArticleDetailHeaderBinding,
    articleAdapter: ArticleAdapter,
    activity: ArticleDetailActivity
) : HeaderViewHolder<GalleryHeader>(binding, articleAdapter, activity) {

    /**
     * Binds the `GalleryHeader` content to the view.
     * This method sets the gallery's top image, overlay icon, and displays the number of images in the gallery.
     * It also handles UI visibility changes and click listeners.
     *
     * @param content The `GalleryHeader` instance representing the gallery details.
     */
    override fun setupView(content: GalleryHeader) {
        // Runs the shared header setup before this method reads currentItem and overrides the
        // overlay views with gallery-specific content.
        super.setupView(content)

        val context = binding.root.context

        setImageAndAdjustVisibility(
            context,
            binding.detailHeaderTopHeader.topImage,
            currentItem.topImage,
            screenWidthPx
        )
        // A null image list counts as zero, so the subtitle shows a zero count rather than
        // failing. Five images give a count of 5.
        val imageCount = currentItem.gallery.images?.count() ?: 0
        binding.detailHeaderTopHeader.headerOverlaySubtitleTv.text = context.getString(
            R.string.slideshow_preview_count, imageCount
        )

        binding.detailHeaderTopHeader.headerOverlayTitleTv.text =
            context.getString(R.string.header_slideshow)

        binding.detailHeaderTopHeader.headerOverlayIconImg.apply {
            setImageResource(R.drawable.vector_slideshow)
            contentDescription = context.getString(R.string.article_gallery_open_bt_desc)
        }

        // Subtitle and overlay are shown whether or not the top image loaded, unlike the video
        // header, which shows its overlay only after a successful load.
        binding.detailHeaderTopHeader.headerOverlaySubtitleTv.visibility = View.VISIBLE
        binding.detailHeaderTopHeader.headerOverlayContainer.visibility = View.VISIBLE

        // The image container and the overlay icon open the gallery through separate listeners,
        // passing case 0 and case 1 respectively.
        binding.topImageContainer.setOnClickListener(
            GalleryOpenClickListener(this, context, 0)
        )
        binding.detailHeaderTopHeader.headerOverlayIconImg.setOnClickListener(
            GalleryOpenClickListener(this, context, 1)
        )
        // The video header hides this divider in the same layout, so each header type sets it
        // explicitly.
        binding.authorBottomDivider.visibility = View.VISIBLE

    }

    companion object {
        /**
         * Factory method to create an instance of `GalleryHeaderViewHolder`.
         *
         * @param parent The parent ViewGroup that this ViewHolder will be attached to.
         * @param articleAdapter The `ArticleAdapter` to handle interactions within the ViewHolder.
         * @param activity The detail activity in which this ViewHolder is being used.
         * @return A new `GalleryHeaderViewHolder` instance.
         */
        fun create(
            parent: ViewGroup,
            articleAdapter: ArticleAdapter,
            activity: ArticleDetailActivity
        ): GalleryHeaderViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = ArticleDetailHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GalleryHeaderViewHolder(binding, articleAdapter, activity)
        }
    }
}
