/*
 * Binds a gallery or video item into an embedded-media row: a preview image sized to part of the
 * screen width, an overlay icon, and an HTML caption that starts with a colored label. setup
 * stores the item and width, then picks a helper by the item's content type. Both helpers build a
 * caption and call populateViews, which fills and shows the views. The click listener, set once at
 * construction, reads the stored item, so before setup a click does nothing.
 */
package com.torneren.android.app.articledetail.viewholder

import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.R
import com.torneren.android.app.utils.HtmlListTagHandler
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class EmbeddedMediaViewHolder(override val containerView: View)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Width passed to setup; populateViews scales it by a resource fraction to choose an image
     * crop.
     */
    private var screenWidthPx = 0
    /**
     * Item from the latest setup; because holders are recycled, a click always acts on whatever
     * was bound most recently.
     */
    private var currentItem: Content? = null

    init {
        itemView.setOnClickListener { view ->
            val context = view.context
            // Chosen by runtime class, with Gallery tested first: a gallery opens the gallery
            // browser, other DetailContent opens full-screen video, and anything else, including
            // null, does nothing.
            when (currentItem) {
                is Gallery -> Navigator.startBrowseGalleryActivity(context, currentItem as Gallery)
                is DetailContent -> Navigator.startFullScreenVideo(context, currentItem as DetailContent)
            }
        }
    }

    fun setup(item: Content, width: Int) {
        currentItem = item
        screenWidthPx = width
        // Dispatches on item.type and then casts, so a gallery-typed item must be a Gallery and a
        // video or livevideo item a DetailContent, or the cast throws.
        when (item.type) {
            ContentType.`gallery` -> setupAsGalleryEmbed(item as Gallery)
            ContentType.`video`, ContentType.`livevideo` -> setupAsVideoEmbed(item as DetailContent)
            else -> {
                // Other types are only logged; the views keep whatever a previous bind left in
                // them.
                Timber.tag(LOG_TAG)
                Timber.e("Unexpected ContentType: ${item.type}")
            }
        }
    }

    private fun setupAsGalleryEmbed(gallery: Gallery) {
        val url = gallery.image
        // The title fills the %s after the colored label; String.format renders a null title as
        // the text "null".
        val caption = String.format(GALLERY_CAPTION_PLACEHOLDER, gallery.title)
        populateViews(url, R.drawable.vector_slideshow_clickable, caption)
    }

    private fun setupAsVideoEmbed(video: DetailContent) {
        val url = video.image
        val caption = String.format(VIDEO_CAPTION_PLACEHOLDER, video.title)
        populateViews(url, R.drawable.vector_play_clickable, caption)
    }

    /**
     * @param imageUrl the image to be used as the preview image
     * @param overlayIconId the id of the drawable that will be overlayed on top of the preview image.
     * @param embedCaption the caption text for the embedded item. This text may contain html tags as per {@link Html #fromHtml(String)}
     */
    private fun populateViews(imageUrl: Image?, @DrawableRes overlayIconId: Int, embedCaption: String?) {
        // getFraction with base 1 returns the raw fraction, so a 1080 px width with a fraction of
        // 0.5 gives a target width of 540.
        val ratio = itemView.resources.getFraction(R.fraction.embed_image_screen_width_portion, 1, 1)
        val targetWidth = (screenWidthPx * ratio).toInt()

        // With no image or no matching crop, the URL falls back to an empty string so ImageStub
        // always receives a string.
        val bestUrl = CropSelectionUtils.getBestCrop(imageUrl, targetWidth)?.url ?: ""

        ImageUtils.setImage(containerView.findViewById<SimpleDraweeView>(R.id.embeddedMediaImg),
                ImageStub(bestUrl), true)

        val overlayImage = containerView.findViewById<ImageView>(R.id.embeddedMediaOverlayImg)
        overlayImage.setImageResource(overlayIconId)

        // Html.fromHtml folds plain newlines into spaces, so they become explicit line breaks
        // first.
        val caption = (embedCaption ?: "").replace("\n", "<br />")

        containerView.findViewById<TextView>(R.id.embeddedMediaTextTv).text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and up, list tags are rewritten before parsing in legacy mode;
                    // older versions parse the caption unchanged. Both paths hand unknown tags to
                    // HtmlListTagHandler.
                    Html.fromHtml(caption.replaceBrokenHtmlListTags(), Html.FROM_HTML_MODE_LEGACY, null, HtmlListTagHandler())
                } else {
                    Html.fromHtml(caption, null, HtmlListTagHandler())
                }

        // Caption and row are made visible at the end of every bind.
        containerView.findViewById<TextView>(R.id.embeddedMediaTextTv).visibility = View.VISIBLE
        itemView.visibility = View.VISIBLE
    }

    companion object {

        private const val GALLERY_CAPTION_PLACEHOLDER = "<font color='blue'>Photos:</font> %s"
        private const val VIDEO_CAPTION_PLACEHOLDER = "<font color='blue'>Watch:</font> %s"

        /**
         * Exposes create as a static method to Java callers.
         */
        @JvmStatic
        fun create(parent: ViewGroup) : EmbeddedMediaViewHolder {
            val view = parent.inflate(R.layout.embedded_media)
            return EmbeddedMediaViewHolder(view)
        }
    }

}
