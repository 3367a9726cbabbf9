package com.torneren.android.app.articledetail.viewholder

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.Image
import com.torneren.android.app.R
import com.torneren.android.app.utils.HtmlListTagHandler
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.UrlUtils
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.app.utils.kotlinextensions.setVisible
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.embedded_image.view.*

class EmbeddedImageViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
  LayoutContainer {

  companion object {
    fun create(parent : ViewGroup) : EmbeddedImageViewHolder {
      val view = parent.inflate(R.layout.embedded_image)
      return EmbeddedImageViewHolder(view)
    }
  }

  // Holds the image from the latest setupView call. setupClickListeners reads its link, so it must
  // be assigned first.
  var currentItem: Image? = null

  // Gravity the caption has in the layout, restored for captions without heading tags.
  private val captionDefaultGravity = containerView.embeddedImageCaptionTv.gravity
  // This is the button's top margin from the layout, read before any bind changes it. It is
  // restored for captions with heading tags.
  private val buttonDefaultTopMargin = (containerView.embeddedImgButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin

  fun setupView(embeddedImage : Image, screenWidthInPx : Int) {
    currentItem = embeddedImage
    setupClickListeners()
    setImage(embeddedImage, screenWidthInPx)
    setCaption(embeddedImage.caption)
    setButton(embeddedImage.slide_image_link_title ?: "", embeddedImage.slide_image_link ?: "")
    setCopyright(embeddedImage.copyright)
  }

  private fun setupClickListeners() {
    // The link is normalised by UrlUtils.getURLWithProtocol. An empty result makes the frame and
    // button inert.
    val url = UrlUtils.getURLWithProtocol(currentItem?.slide_image_link ?: "")
    if(url.isNotEmpty()) {
      containerView.embeddedImgFL.isClickable = true
      containerView.embeddedImgFL.setOnClickListener { onItemClicked(url) }
      containerView.embeddedImgButton.setOnClickListener { onItemClicked(url) }
    } else {
      // Empty listeners replace handlers left from a previous item. isClickable is cleared after
      // setOnClickListener, because setting a listener makes the view clickable again.
      containerView.embeddedImgButton.setOnClickListener { }
      containerView.embeddedImgFL.setOnClickListener { }
      containerView.embeddedImgFL.isClickable = false
    }
  }

  private fun onItemClicked(url : String) {
    Navigator.launchBrowser(itemView.context, url)
  }

  private fun setImage(image: Image, screenWidthInPx: Int) {
    // The crop may be null, in which case the image view is hidden.
    val cropToUse = CropSelectionUtils.getBestCrop(image, screenWidthInPx)
    ImageUtils.setImage(containerView.embeddedImg, cropToUse, true)
    containerView.embeddedImg.setVisible(cropToUse != null)
    // Blank or missing alt text falls back to the default string, so the frame gets a description
    // in both cases.
    if (!image.alt_text.isNullOrBlank()) {
      containerView.embeddedImgFL.contentDescription = image.alt_text
    } else {
      containerView.embeddedImgFL.contentDescription = itemView.context.getString(R.string.default_image_desc)
    }
  }

  private fun setCaption(caption: String?) {
    // A null or empty caption hides the text view, and the gravity and margin steps below are
    // skipped.
    if (caption.isNullOrEmpty()) {
      containerView.embeddedImageCaptionTv.setVisible(false)
    } else {
      containerView.embeddedImageCaptionTv.setVisible(true)

      // Heading-tag captions are centred, and the button returns to its layout margin.
      if (ImageUtils.doesCaptionHaveHTags(caption)) {
        containerView.embeddedImageCaptionTv.gravity = Gravity.CENTER
        (containerView.embeddedImgButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin = buttonDefaultTopMargin
      } else {
        containerView.embeddedImageCaptionTv.gravity = captionDefaultGravity
        // 10dp top margin for the button, 25px when the density is unknown
        val scale = itemView.context?.resources?.displayMetrics?.density
        // The margin is 10dp converted to pixels. Density 2.0 gives 20px and density 1.5 gives
        // 15.0, truncated to 15px. If the density can't be read, 25px is used.
        val padding = ((scale?.times(10))?.toInt() ?: 25)

        val layoutParams =
            containerView.embeddedImgButton.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = padding
      }

      // Newlines become <br /> because HTML parsing would otherwise collapse them into spaces.
      val captionText = caption.replace("\n", "<br />")
      // On API 24 and up, the text first goes through replaceBrokenHtmlListTags and the
      // mode-taking overload. Older versions parse it as is. Both use HtmlListTagHandler.
      val htmlCaptionText: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(captionText.replaceBrokenHtmlListTags(), Html.FROM_HTML_MODE_LEGACY, null, HtmlListTagHandler())
      } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(captionText, null, HtmlListTagHandler())
      }

      containerView.embeddedImageCaptionTv.text = htmlCaptionText
    }
  }

  private fun setCopyright(copyright: String?) {
    if (copyright.isNullOrEmpty()) {
      containerView.embeddedImgCopyrightTv.visibility = View.GONE
    } else {
      containerView.embeddedImgCopyrightTv.text = copyright
      containerView.embeddedImgCopyrightTv.visibility = View.VISIBLE
    }
  }

  private fun setButton(title: String, link: String) {
    // The button shows only when the normalised link and the title are both non-empty. The link
    // check matches the one setupClickListeners uses, so a visible button always has a working
    // listener.
    val url = UrlUtils.getURLWithProtocol(link)
    containerView.embeddedImgButton.text = title
    containerView.embeddedImgButton.setVisible(url.isNotEmpty() && title.isNotEmpty())
  }
}
