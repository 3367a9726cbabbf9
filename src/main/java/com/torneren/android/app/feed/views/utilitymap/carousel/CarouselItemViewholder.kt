/*
 * Binds one map item into a carousel row and forwards taps on the row, title and share button to
 * the listener with the bound item. The item is kept in a field set by setupView, which the click
 * handlers and the accessibility delegate read later, so they rely on setupView having run first.
 * Accessibility focus on the row also asks the controller to select that item, so screen-reader
 * navigation moves the pager.
 */
package com.torneren.android.app.feed.views.utilitymap.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.databinding.UtilityMapCarouselRowBinding
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.kotlinextensions.setVisible
import torneren.android.feature_common.R
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

class CarouselItemViewholder(
    private val binding: UtilityMapCarouselRowBinding,
    private val carouselController: CarouselController,
    private val interactionListener: CarouselInteractionListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates the row without attaching it, since the RecyclerView attaches holders itself.
         */
        fun create(
            parent: ViewGroup,
            carouselController: CarouselController,
            interactionListener: CarouselInteractionListener
        ) = parent.let {
            UtilityMapCarouselRowBinding.inflate(
                LayoutInflater.from(it.context),
                it,
                false
            )
        }.let {
            CarouselItemViewholder(
                it,
                carouselController = carouselController,
                interactionListener = interactionListener
            )
        }
    }

    private lateinit var currentItem: UtilityMapItem

    init {
        binding.root.setOnClickListener { interactionListener.onCarouselItemClicked(currentItem) }
        binding.titleTV.setOnClickListener { interactionListener.onCarouselItemClicked(currentItem) }
        binding.shareIconBt.setOnClickListener { interactionListener.onCarouselItemShareClicked(currentItem) }
        selectItemWhenItGetsFocusedByAccessibility()
    }

    private fun selectItemWhenItGetsFocusedByAccessibility() {
        val accessibilityDelegate = object : AccessibilityDelegateCompat() {
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                // Selection happens on focus, then the default action handling still runs and its
                // result is returned.
                if (action == AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS) {
                    carouselController.selectItem(currentItem)
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }
        ViewCompat.setAccessibilityDelegate(binding.root, accessibilityDelegate)
    }

    fun setupView(item: UtilityMapItem) {
        currentItem = item
        with(binding) {
            titleTV.text = item.title
            // The developing label and the share button take opposite values of the developing
            // flag.
            developingLabelTV.setVisible(item.developing)
            shareIconBt.setVisible(!item.developing)
            // The distance field is hidden for every item.
            distanceTV.visibility = View.GONE

            // Parsing throws if the timestamp string is not an ISO zoned date-time.
            val time = ZonedDateTime.parse(currentItem.timestamp)
            // Relative timestamp is shown only for items up to two hours old
            if (Duration.between(time, ZonedDateTime.now()).toMillis() <= 7200000L) {
                timestampTV.visibility = View.VISIBLE
                timestampTV.text = HtvDateUtils.toRelativeTimeText(time)
                timestampTV.contentDescription = HtvDateUtils.toAccessibilityRelativeTimeText(time)
            } else {
                timestampTV.visibility = View.GONE
            }

            val image = currentItem.image
            if (image == null) {
                imageIV.visibility = View.GONE
                // Returning here leaves the previous content description on the image view
                // untouched.
                return
            }
            imageIV.visibility = View.VISIBLE
            ImageUtils.setImage(imageIV, image, false)
            val altText = image.altText
            imageIV.contentDescription = if (!altText.isNullOrBlank()) {
                image.altText
            } else {
                itemView.context.getString(R.string.default_image_desc)
            }
        }
    }
}
