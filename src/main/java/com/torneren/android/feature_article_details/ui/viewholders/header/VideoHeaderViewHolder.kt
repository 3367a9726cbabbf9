package com.torneren.android.feature_article_details.ui.viewholders.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torneren.android.app.customview.setupHeaderVideoOverlayUI
import com.torneren.android.feature_article_details.databinding.ArticleDetailHeaderBinding
import com.torneren.android.feature_article_details.domain.model.VideoHeader
import com.torneren.android.feature_article_details.ui.ArticleAdapter
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import net.sydalor.android.callbacks2.MultiCaseClickListener

/**
 * `VideoHeaderViewHolder` is a specialized `HeaderViewHolder` that displays a video header in the article screen.
 * It extends `HeaderViewHolder` and manages the display of a video within the header section of the article.
 *
 * This ViewHolder is responsible for binding `VideoHeader` data, displaying the video thumbnail and metadata,
 * and handling the interaction with the video header overlay.
 *
 * @param binding Binding for the video header layout.
 * @param articleAdapter The adapter that manages article data and interactions.
 * @param activity The detail activity where this ViewHolder is used, used to handle navigation or additional interactions.
 */
class VideoHeaderViewHolder(
    binding: ArticleDetailHeaderBinding,
    articleAdapter: ArticleAdapter,
    activity: ArticleDetailActivity
) : HeaderViewHolder<VideoHeader>(binding, articleAdapter, activity) {

    /**
     * Binds the video header content to the view, setting up the image and video overlay,
     * and makes the video header visible when the image is successfully loaded.
     *
     * @param content The `VideoHeader` data containing video content and metadata.
     */
    override fun setupView(content: VideoHeader) {
        super.setupView(content)
        val context = binding.root.context
        val detailHeaderTopHeader = binding.detailHeaderTopHeader
        val videoContent = currentItem.videoContent
        // The load result decides whether the overlay, the click listeners and the displayed
        // callback are set up at all.
        val imageSuccessful = setImageAndAdjustVisibility(
            context,
            detailHeaderTopHeader.topImage,
            videoContent.image,
            screenWidthPx
        )
        // When the image fails, the overlay visibility is left untouched, no click listeners are
        // set and the activity is not notified.
        if (imageSuccessful) {
            binding.detailHeaderTopHeader.headerOverlayContainer.visibility = View.VISIBLE
            context.setupHeaderVideoOverlayUI(
                videoContent,
                detailHeaderTopHeader.topImage,
                detailHeaderTopHeader.headerOverlayTitleTv,
                detailHeaderTopHeader.headerOverlaySubtitleTv,
                detailHeaderTopHeader.headerOverlayIconImg,
            )
            // A single listener instance is shared, so the icon and the image container both
            // report case 0.
            val clickListener = MultiCaseClickListener(this, 0)
            detailHeaderTopHeader.headerOverlayIconImg.setOnClickListener(clickListener)
            binding.topImageContainer.setOnClickListener(clickListener)

            // Runs on every bind whose image loads, after the overlay is set up, so it can fire
            // more than once for the same item.
            activity.onVideoHeaderDisplayed(currentItem)
        }

        // Hidden regardless of whether the image loaded.
        binding.authorBottomDivider.visibility = View.GONE
    }

    companion object {
        /**
         * Factory method to create an instance of `VideoHeaderViewHolder`.
         *
         * @param parent The parent ViewGroup that this ViewHolder will be attached to.
         * @param articleAdapter The `ArticleAdapter` to handle interactions within the ViewHolder.
         * @param activity The detail activity in which this ViewHolder is being used.
         * @return A new `VideoHeaderViewHolder` instance.
         */
        fun create(
            parent: ViewGroup,
            articleAdapter: ArticleAdapter,
            activity: ArticleDetailActivity
        ): VideoHeaderViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = ArticleDetailHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return VideoHeaderViewHolder(binding, articleAdapter, activity)
        }
    }
}
