package com.torneren.android.app.gallery

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.articledetail.viewholder.HeaderViewHolder
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.UrlUtils
import com.torneren.android.app.utils.ViewUtils
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.setVisible

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.gallery_slide.view.*

class GalleryImageSlideViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    // setVideoOverlay runs after setImage and is handed topImage, so anything it does to that view
    // happens after the image and aspect ratio are set.
    fun setupView(activity: HTVActivity, gallery: Gallery, item: GallerySlide) {
        setImage(item.image, activity)
        setVideoOverlay(item.image, activity)
        setHeadline(item.image)
        setSlideCount(slide = item, gallery = gallery, activity = activity)
        setSlideButton(item.image)
        setCaption(item.image, activity)
        setSource(item.image)
    }

    private fun setHeadline(content: Content) {
        // A null headline becomes empty, so a missing or whitespace-only headline hides the title
        // view.
        val headline = content.headline ?: ""
        itemView.slideTitle.text = headline
        itemView.slideTitle.setVisible(headline.isNotBlank())
    }

    private fun setImage(content: Content, activity: HTVActivity) {
        // An Image is used directly and a DetailContent contributes its lead image. Any other
        // content gives null, which leads to no crop and the default aspect ratio.
        val image = if (content is Image) content else if (content is DetailContent) content.image else null

        // A crop is chosen only when the image has at least one crop, and it is matched against
        // the display width in pixels.
        val crop: ImageStub? =
            if (image != null && image.crops != null && image.crops!!.isNotEmpty()) {
                CropSelectionUtils.getBestCrop(
                    image,
                    ViewUtils.getDisplayDimensions(activity).width
                )
            } else {
                null
            }

        var aspectRatio = crop?.aspectRatio ?: 0f
        // The negated comparison also catches NaN, so a missing crop, a zero or negative ratio, or
        // NaN all fall back to 16/9 (about 1.778).
        if (!(aspectRatio > 0)) {
            aspectRatio = 16 / 9f
        }

        itemView.topImage.setAspectRatio(aspectRatio)
        // INVISIBLE rather than GONE keeps the progress bar's layout space when there is nothing
        // to load.
        itemView.progressBar.visibility = if (crop != null) View.VISIBLE else View.INVISIBLE

        ImageUtils.setImage(itemView.topImage, crop, true)
    }

    private fun setCaption(content: Content, activity: HTVActivity) {
        val caption = content.caption ?: ""

        itemView.slideCaption.setVisible(caption.isNotBlank())
        UrlUtils.setStringWithHrefs(activity, caption, itemView.slideCaption)
    }

    @SuppressLint("StringFormatInvalid")
    private fun setSlideCount(slide: GallerySlide, gallery: Gallery, activity: HTVActivity) {
        // myIndex is zero-based, so the first slide of a gallery with 12 images formats as 1 and
        // 12. When images is null, the total is 0.
        itemView.slideCount.text = String.format(activity.getString(R.string.slideshow_item_count), slide.myIndex + 1, gallery.images?.size ?: 0)
    }

    private fun setSlideButton(content: Content) {
        val image = if (content is Image) content else if (content is DetailContent) content.image else null

        val linkText = image?.slide_image_link_title ?: ""
        val url = image?.slide_image_link ?: ""

        // The button is shown only when both the link title and the URL are non-blank. The
        // listener is always attached, but an empty URL only ever sits behind a hidden button.
        itemView.slideButton.setVisible(linkText.isNotBlank() && url.isNotBlank())
        itemView.slideButton.text = linkText
        itemView.slideButton.setOnClickListener {
            Navigator.launchBrowser(itemView.context, url)
        }
    }

    private fun setSource(content: Content) {
        val source = (content as? Image)?.copyright
        itemView.slideCopyright.visibility = if (source.isNullOrBlank()) View.GONE else View.VISIBLE
        itemView.slideCopyright.text = source ?: ""
    }

    private fun setVideoOverlay(content: Content, activity: HTVActivity) {
        // Non-DetailContent yields a null listener, which clears any listener left on the recycled
        // views by an earlier video slide.
        val clickListener: View.OnClickListener? = when (content) {
            is Image -> {
                itemView.headerOverlayContainer.visibility = View.GONE
                null
            }
            is DetailContent -> {
                HeaderViewHolder.setupHeaderVideoOverlayUI(activity, content, itemView.topImage, itemView.headerOverlayTitleTv, null, itemView.headerOverlayIconImg)
                itemView.headerOverlayContainer.visibility = View.VISIBLE
                View.OnClickListener {
                    Navigator.startFullScreenVideo(
                        activity,
                        content
                    )
                }
            }
            else -> {
                itemView.headerOverlayContainer.visibility = View.GONE
                null
            }
        }

        // The image and the overlay share one listener, so tapping either opens the full-screen
        // video.
        itemView.topImage.setOnClickListener(clickListener)
        itemView.headerOverlayContainer.setOnClickListener(clickListener)
    }

    companion object {
        fun create(parent: ViewGroup): GalleryImageSlideViewHolder {
            return GalleryImageSlideViewHolder(parent.inflate(R.layout.gallery_slide))
        }
    }
}
