package com.torneren.android.feature_gallery.ui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.customview.setupHeaderVideoOverlayUI
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.setStringWithHrefs
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.display.getDisplayDimensions
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_gallery.databinding.GallerySlideBinding
import com.torneren.android.feature_gallery.presentation.GallerySlide
import torneren.android.feature_common.R

/*
Gallery Image Slide View Holder. Setups up and manages displaying image slides for the activity.
 */
internal class GalleryImageSlideViewHolder(
    private val binding: GallerySlideBinding,
    val navigator: INavigator
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup, navigator: INavigator): GalleryImageSlideViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = GallerySlideBinding.inflate(inflater, parent, false)
            return GalleryImageSlideViewHolder(binding, navigator)
        }
    }

    fun setupView(activity: HTVActivity, item: GallerySlide, galleryItemCount: Int) {
        val image = when (val content = item.image) {
            is Image -> content
            is DetailContent -> content.image
            else -> null
        }
        val crop: ImageStub?
        val imageAspectRatio: Float
        // With no image or no crops the ratio stays 0. It is also 0 when getBestCrop gives null or
        // the crop has no aspect ratio, so all of these cases reach the 16:9 fallback below.
        when {
            image == null || image.crops.isNullOrEmpty() -> {
                crop = null
                imageAspectRatio = 0f
            }
            else -> {
                crop = CropSelectionUtils.getBestCrop(image, activity.getDisplayDimensions().width)
                imageAspectRatio = crop?.aspectRatio ?: 0f
            }
        }

        // Setup top image layout, falling back to 16:9.
        binding.gallerySlideTopHeader.topImage.setAspectRatio(if (imageAspectRatio > 0) imageAspectRatio else 16f / 9f)
        // INVISIBLE rather than GONE keeps the progress bar's space when there is no crop to load.
        binding.progressBar.visibility = if (crop == null) View.INVISIBLE else View.VISIBLE
        ImageUtils.setImage(binding.gallerySlideTopHeader.topImage, crop, true)

        // Only DetailContent gets a listener, which opens the video screen. Other content gets
        // null, which also removes any listener left from an earlier bind of this recycled holder.
        val clickListener = when (val content = item.image) {
            is Image -> {
                binding.gallerySlideTopHeader.headerOverlayContainer.visibility = View.GONE
                null
            }
            is DetailContent -> {
                binding.gallerySlideTopHeader.apply {
                    activity.setupHeaderVideoOverlayUI(
                        content,
                        topImage,
                        headerOverlayTitleTv,
                        null,
                        headerOverlayIconImg
                    )
                    headerOverlayContainer.visibility = View.VISIBLE
                }
                View.OnClickListener { navigator.startVideoActivity(activity, content) }
            }
            else -> {
                binding.gallerySlideTopHeader.headerOverlayContainer.visibility = View.GONE
                null
            }
        }

        binding.gallerySlideTopHeader.topImage.setOnClickListener(clickListener)
        binding.gallerySlideTopHeader.headerOverlayContainer.setOnClickListener(clickListener)

        // Setup title
        val title = item.image.headline.orEmpty()
        binding.slideTitle.text = title
        binding.slideTitle.setVisible(title.isNotBlank())

        // Setup slide count
        binding.slideCount.text =
            activity.getString(R.string.slideshow_item_count, item.index + 1, galleryItemCount)

        // Find image
        val ctaImage = when (val content = item.image) {
            is Image -> content
            is DetailContent -> content.image
            else -> null
        }

        // Setup CTA Button
        val (btnTitle, btnLink) = ctaImage?.let { Pair(it.slideImageLinkTitle.orEmpty(), it.slideImageLink.orEmpty()) }
            ?: Pair("", "")
        // The button is shown only when both the title and the link are non-blank. A slide without
        // an image leaves both empty and hides the button.
        binding.slideButton.apply {
            setVisible(btnTitle.isNotBlank() && btnLink.isNotBlank())
            text = btnTitle
            // The listener is set even while the button is hidden, and it opens the link captured
            // by this bind.
            setOnClickListener { navigator.startBrowserActivity(it.context, btnLink) }
        }

        // Setup image caption
        val caption = item.image.caption.orEmpty()
        binding.slideCaption.setVisible(caption.isNotBlank())
        // Visibility is decided on the raw caption before setStringWithHrefs fills the text.
        setStringWithHrefs(activity, caption, binding.slideCaption)

        // Setup image copyright
        val copyright = (item.image as? Image)?.copyright
        binding.slideCopyright.setVisible(!copyright.isNullOrBlank())
        binding.slideCopyright.text = copyright ?: ""
    }
}
