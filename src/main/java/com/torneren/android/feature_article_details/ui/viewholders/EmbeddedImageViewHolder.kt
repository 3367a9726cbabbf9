package com.torneren.android.feature_article_details.ui.viewholders

import android.app.Activity
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.display.getDisplayDimensions
import com.torneren.android.app.utils.getURLWithProtocol
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_article_details.databinding.EmbeddedImageBinding
import com.torneren.android.feature_article_details.domain.model.ArticleImage
import net.sydalor.android.listeners2.EmbeddedImageClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmbeddedImageViewHolder(val binding: EmbeddedImageBinding, val activity: Activity)
    : RecyclerView.ViewHolder(binding.root), KoinComponent {

    val navigator by inject<INavigator>()
    lateinit var currentItem: ArticleImage
    /**
     * Read once from the inflated layout, so a reused row can go back to its original gravity and
     * margin.
     */
    private val defaultCaptionGravity = binding.embeddedImageCaptionTv.gravity
    private val defaultButtonTopMargin = (binding.embeddedImgButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin

    init {
        // Listeners take this holder and an index: 0 for the image frame, 1 for the shop button, 2
        // for the enlarge button.
        binding.embeddedImgFL.setOnClickListener(EmbeddedImageClickListener(this, 0))
        binding.embeddedImgButton.setOnClickListener(EmbeddedImageClickListener(this, 1))
        binding.enlargeButton.setOnClickListener(EmbeddedImageClickListener(this, 2))
    }

    fun openShopNowLink() {
        // The link is first passed through getURLWithProtocol; nothing opens when the result is
        // empty.
        val link = getURLWithProtocol(currentItem.shopNowLink)
        if (link.isNotEmpty()) navigator.launchBrowser(itemView.context, link)
    }

    fun setupView(embeddedImage: ArticleImage) {
        currentItem = embeddedImage

        // The frame takes clicks only when a shop link exists.
        binding.embeddedImgFL.isClickable = currentItem.shopNowLink.isNotEmpty()

        val displayWidth = activity.getDisplayDimensions().width

        val selectedCrop = CropSelectionUtils.getBestCrop(currentItem.crops, displayWidth)
        // A null crop hides both the image and the enlarge button.
        val isImageSet = selectedCrop != null

        println("$LOG_TAG D: best crop: $selectedCrop")
        ImageUtils.setImage(binding.embeddedImg, selectedCrop, true)
        binding.embeddedImg.setVisible(isImageSet)
        binding.enlargeButton.setVisible(isImageSet)
        // Blank alt text, including whitespace only, falls back to the default description string.
        val desc = if (currentItem.altText.isBlank()) {
            itemView.context.getString(torneren.android.feature_common.R.string.default_image_desc)
        } else {
            currentItem.altText
        }

        binding.embeddedImgFL.contentDescription = desc

        if (currentItem.caption.isEmpty()) {
            binding.embeddedImageCaptionTv.setVisible(false)
        } else {
            binding.embeddedImageCaptionTv.setVisible(true)
            // Captions with H tags are centered and use the default button margin; others get the
            // default gravity and a 10dp margin. Each branch resets what an earlier bind of this
            // row may have changed.
            if(ImageUtils.doesCaptionHaveHTags(currentItem.caption)) {
                binding.embeddedImageCaptionTv.gravity = Gravity.CENTER
                (binding.embeddedImgButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin = defaultButtonTopMargin
            } else {
                binding.embeddedImageCaptionTv.gravity = defaultCaptionGravity
                // With density 2.0 the margin is 20px; with density 3.0 it is 30px.
                val scale = itemView.context.resources?.displayMetrics?.density
                // 10dp in pixels, 25px when the density is unavailable
                val dp10asPixels = scale?.let { (it * 10).toInt() } ?: 25
                (binding.embeddedImgButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin = dp10asPixels
            }
            // Newlines become <br /> because HTML parsing drops plain line breaks; list tags are
            // repaired first and then handled by HtmlListTagHandler.
            binding.embeddedImageCaptionTv.text = Html.fromHtml(currentItem.caption.replace("\n", "<br />").replaceBrokenHtmlListTags(), 0, null, HtmlListTagHandler())
        }

        val link = getURLWithProtocol(currentItem.shopNowLink)
        binding.embeddedImgButton.text = currentItem.shopNowTitle
        // Visibility uses the link after getURLWithProtocol, the same value that openShopNowLink
        // opens.
        binding.embeddedImgButton.setVisible(link.isNotEmpty() && currentItem.shopNowTitle.isNotEmpty())
        val copyright = currentItem.copyright
        binding.embeddedImgCopyrightTv.text = copyright
        binding.embeddedImgCopyrightTv.setVisible(copyright.isNotEmpty())
    }

    companion object {
        fun create(parent: ViewGroup, activity: Activity): EmbeddedImageViewHolder {
            val binding = EmbeddedImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmbeddedImageViewHolder(binding, activity)
        }
    }
}
