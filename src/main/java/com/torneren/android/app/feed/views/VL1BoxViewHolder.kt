/*
 * Binds a very-local box unit: an optional media image, its title, an optional logo and a CTA
 * button. Two feed click listeners split the taps. The image container, bottom container and title
 * open the unit's media, while the logo and the CTA button open the CTA. Both listeners report the
 * same Firebase click event with the feed distance and the activity's meta.
 */
package com.torneren.android.app.feed.views

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.VL1BoxUnit
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.UnitVl1boxBinding
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.INavigator
import com.torneren.android.utils.support.FeedClickListener
import torneren.android.feature_common.R
import kotlin.Lazy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters=0)
class VL1BoxViewHolder (val binding: UnitVl1boxBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    private val navigatorLazy: Lazy<INavigator> = inject()
    private val clickEvent = FirebaseEvent.UserClickedVL1BoxCell()

    companion object {
        fun create(parent: ViewGroup): VL1BoxViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The binding is inflated without attaching it, because RecyclerView adds the row
            // itself.
            return VL1BoxViewHolder(UnitVl1boxBinding.inflate(inflater, parent, false))
        }
    }

    fun setupView(unit: VL1BoxUnit, activity: HTVActivity, feedDistance: Int){
        // Load VL context icon image
        val url = unit.media?.img
        if (url==null) {
            binding.vl1boxImageView.visibility = View.GONE
        } else {
            binding.vl1boxImageView.visibility = View.VISIBLE
            // Add VL context image description for accessibility
            binding.vl1boxImageView.contentDescription = if (url.altText.isNullOrBlank()) {
                itemView.context.getString(R.string.on_vl_promo_image_desc)
            } else {
                url.altText
            }
            ImageUtils.setImage(binding.vl1boxImageView, url, true)
            // A non-positive aspect ratio falls back to 16/9 (about 1.78). For example, 0f gives a
            // 16:9 box, and 1.5f is kept as it is.
            binding.vl1boxImageView.setAspectRatio(if (url.aspectRatio > 0f) url.aspectRatio else (16f / 9f))
        }

        // Container for IMAGE and TITLE that on click will open the details page.
        val imageTitleClick = FeedClickListener(
            firebaseEvent = clickEvent,
            feedDistance,
            activity.meta,
            { navigatorLazy.value.openVL1BoxMedia(activity, unit) }
        )
        binding.vl1boxImageContainer.setOnClickListener(imageTitleClick)
        binding.vl1boxBottomContainer.setOnClickListener(imageTitleClick)

        // Load VL context icon title
        binding.vl1boxTitleTV.text = unit.media?.title ?: ""
        binding.vl1boxTitleTV.setOnClickListener(imageTitleClick)

        // Handle optional VL1 logo image that opens CTA url
        val imageUrl = unit.verylocalboxImage
        // The logo string is parsed into a Uri only when present. A null value leads to the logo
        // container being hidden below.
        val imageLogoUri = if(imageUrl!=null) {
            Uri.parse(imageUrl)
        } else {
            null
        }

        // Logo image container
        val clickUrl = FeedClickListener(
            firebaseEvent = clickEvent,
            feedDistance,
            activity.meta,
            { navigatorLazy.value.openVL1BoxCta(activity, unit) }
        )
        if (imageLogoUri == null){
            binding.vl1boxLogoImageContainer.visibility = View.GONE
        } else {
            binding.vl1boxLogoImageContainer.visibility = View.VISIBLE
            ImageUtils.setImage(binding.vl1boxLogoImageView, imageLogoUri, true)

            binding.vl1boxLogoImageContainer.setOnClickListener(clickUrl)
        }

        // CTA button
        binding.vl1boxCTABt.text = unit.verylocalboxText
        // The CTA button is always wired, whether or not a logo is shown.
        binding.vl1boxCTABt.setOnClickListener(clickUrl)
    }
}
