/*
 * Binds one Image of an embedded gallery into a row: a circular thumbnail, the headline, an
 * optional link button, a caption and an optional top divider. One click listener, built in init,
 * is shared by the button and the image. It reads itemClickthroughUrl at click time, so rebinding
 * only has to update that field. setup stores the link before the helpers run, because setButton
 * depends on it.
 */
package com.torneren.android.app.articledetail.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.UrlUtils
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.setVisible
import kotlin.jvm.JvmStatic
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.embedded_gallery_list_item.view.*

class EmbeddedGalleryListItemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
  LayoutContainer {

  // Holds the link of the currently bound image. When it is null or empty, clicks on the button
  // and image do nothing.
  private var itemClickthroughUrl : String? = null

  init {
    // The listener reads the field when clicked, not when created, so one listener serves every
    // item the row is rebound to.
    val onClickListener = View.OnClickListener {
      itemClickthroughUrl?.let { url ->
        if (url.isNotEmpty()) {
          Navigator.launchBrowser(it.context, url)
        }
      }
    }
    containerView.embeddedGalleryItem_Bt.setOnClickListener(onClickListener)
    containerView.embeddedGalleryItem_IV.setOnClickListener(onClickListener)
  }

  fun setup(item: Image, shouldShowTopDivider: Boolean, htvActivity: HTVActivity) {
    // This must be assigned before setButton, which reads it to decide the button's visibility.
    itemClickthroughUrl = item.slide_image_link
    with(containerView) {
      embeddedGalleryItem_TopDivider.setVisible(shouldShowTopDivider)
    }
    setImage(item)
    setTitle(item)
    setButton(item)
    setCaption(item, htvActivity)
  }

  private fun setImage(image: Image) {
    // The crop is chosen for the row's fixed image width from a dimension resource, not the screen
    // width. With no crop available, an empty url is passed on.
    val cropToUse = CropSelectionUtils.getBestCrop(image, itemView.resources.getDimension(R.dimen.embedded_gallery_list_img_width).toInt())?.url ?: ""
    ImageUtils.setImage(containerView.embeddedGalleryItem_IV, ImageStub(cropToUse), isCircularImage = true)
  }

  private fun setTitle(image: Image) {
    // A missing headline sets empty text, so a recycled row does not keep the previous item's
    // title.
    val title = image.headline ?: ""
    containerView.embeddedGalleryItem_TitleTV.text = title
  }

  private fun setButton(image: Image) {
    val buttonText = image.slide_image_link_title ?: ""
    val buttonUrl = itemClickthroughUrl ?: ""
    with(containerView) {
      embeddedGalleryItem_Bt.text = buttonText
      // The button is shown only when both the label and the link are non-empty. For example, a
      // label with a null link hides it.
      embeddedGalleryItem_Bt.setVisible(buttonText.isNotEmpty() && buttonUrl.isNotEmpty())
    }
  }

  private fun setCaption(image: Image, htvActivity: HTVActivity) {
    val captionText = image.caption
    // The caption, even when null, is passed unchanged to UrlUtils.setStringWithHrefs along with
    // the activity.
    containerView.embeddedGalleryItem_CaptionTV.let { captionLabel ->
      UrlUtils.setStringWithHrefs(captionLabel, htvActivity, captionText)
    }
  }

  companion object {
    /**
     * This lets Java callers use create as a static method.
     */
    @JvmStatic
    fun create(parent : ViewGroup) : EmbeddedGalleryListItemViewHolder {
      val view = parent.inflate(R.layout.embedded_gallery_list_item)
      return EmbeddedGalleryListItemViewHolder(view)
    }
  }
}
