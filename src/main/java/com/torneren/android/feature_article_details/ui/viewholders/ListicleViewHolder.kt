/*
 * Binds one listicle entry of an article into a recycled row. It picks an image crop for the
 * screen width, then shows or hides the header image, item number, shop button, source line and
 * video overlay, and renders the title and description with links. The shop button's click
 * listener reads the lateinit currentItem when tapped, so setupView must run first, and a tap
 * always acts on the most recently bound item. Each optional part is set in both branches,
 * including clearing listeners, because a reused holder would otherwise keep the previous item's
 * state and handlers.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.customview.setupHeaderVideoOverlayUI
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.setStringWithHrefs
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.display.getDisplayDimensions
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_article_details.databinding.ArticleDetailListicleBinding
import com.torneren.android.feature_article_details.domain.model.ArticleListicleItem
import torneren.android.feature_common.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ListicleViewHolder(private val activity: HTVActivity, private val binding: ArticleDetailListicleBinding)
    : RecyclerView.ViewHolder(binding.root), KoinComponent {
    val navigator: INavigator by inject()
    /**
     * Assigned first in setupView. The shop button listener reads it at click time rather than
     * capturing the item.
     */
    private lateinit var currentItem: ArticleListicleItem

    fun setupView(item: ArticleListicleItem) {
        currentItem = item
        val screenWidth = activity.getDisplayDimensions().width
        // A null crop means this item has no image, so the whole image container is hidden in the
        // else branch.
        val bestImage = CropSelectionUtils.getBestCrop(
            item.crops,
            screenWidth
        )
        if (bestImage != null) {
            binding.topImageContainer.visibility = View.VISIBLE
            // Fall back to 16:9 when the crop has no usable aspect ratio
            binding.listicleTopHeader.topImage.setAspectRatio(bestImage.aspectRatio.takeIf { it > 0f } ?: 1.7777778f)
            ImageUtils.setImage(
                binding.listicleTopHeader.topImage,
                bestImage,
                true
            )

            // Copied into locals so the touch listener keeps this bind's link and title even after
            // currentItem is reassigned.
            val shopTitle = currentItem.shopNowTitle
            val shopLink = currentItem.shopNowLink
            // Tapping the image opens the shop link when the item has one
            val overlayListener = if (shopLink.isNotEmpty() && shopTitle.isNotEmpty()) View.OnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Only an ACTION_UP opens the shop link. Every other touch event is consumed
                    // without any action.
                    view.performClick()
                    activity.runWithDeepLinkHelper(
                        urlString = shopLink,
                        deepLinkHelper = navigator::openDeeplink,
                    )
                }
                // The event is consumed here; performClick above still runs the video click
                // listener set below, exactly once.
                true
            } else null
            binding.listicleTopHeader.topImage.setOnTouchListener(overlayListener)
        } else {
            binding.topImageContainer.visibility = View.GONE
            // Cleared because a reused holder may still carry the previous item's shop touch
            // listener.
            binding.listicleTopHeader.topImage.setOnTouchListener(null)
        }

        binding.itemNumberTv.apply {
            text = currentItem.listicleItemNumber
            // Hidden when the number is null or only whitespace, so no empty label is shown.
            setVisible(!currentItem.listicleItemNumber.isNullOrBlank())
        }

        binding.shopButton.text = currentItem.shopNowTitle
        // Shown only when both link and title are non-empty, the same test that enables the image
        // touch listener.
        binding.shopButton.setVisible(currentItem.shopNowLink.isNotEmpty() && currentItem.shopNowTitle.isNotEmpty())
        binding.shopButton.setOnClickListener {
            // Re-checks the link at click time, so an empty link makes the tap do nothing.
            currentItem.shopNowLink.takeIf { it.isNotEmpty() }?.let { link ->
                activity.runWithDeepLinkHelper(
                    urlString = link,
                    deepLinkHelper = navigator::openDeeplink,
                )
            }
        }

        binding.articleTitleTv.apply {
            setStringWithHrefs(activity, item.title, this)
        }

        val src = item.source
        // The source is placed into a string resource. The line is hidden when the source is
        // blank, though its text is still set.
        binding.textCopyrightTv.text = binding.root.context.getString(R.string.listicle_img_source, src)
        binding.textCopyrightTv.setVisible(src.isNotBlank())
        setStringWithHrefs(activity, item.description, binding.itemTextTv)

        val video = currentItem.videoContent
        if(video != null) {
            binding.listicleTopHeader.apply {
                activity.setupHeaderVideoOverlayUI(
                    video,
                    topImage,
                    headerOverlayTitleTv,
                    null,
                    headerOverlayIconImg,
                )

                headerOverlayContainer.visibility = View.VISIBLE
                // One listener serves both the image and the overlay container, so tapping either
                // opens the same video.
                val listener = View.OnClickListener {
                    navigator.openVideo(activity, video)
                }
                topImage.setOnClickListener(listener)
                headerOverlayContainer.setOnClickListener(listener)
            }
        } else {
            // Without a video, the overlay is hidden and both click listeners are cleared, so a
            // reused row cannot open the previous item's video.
            binding.listicleTopHeader.headerOverlayContainer.visibility = View.GONE
            binding.listicleTopHeader.topImage.setOnClickListener(null)
            binding.listicleTopHeader.headerOverlayContainer.setOnClickListener(null)
        }
    }


    companion object {
        fun create(parent: ViewGroup, activity: HTVActivity): ListicleViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding = ArticleDetailListicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListicleViewHolder(activity = activity, binding = binding)
        }
    }
}
