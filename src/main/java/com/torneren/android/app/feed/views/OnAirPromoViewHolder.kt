package com.torneren.android.app.feed.views

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.OnAirPromoUnit
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.UnitOnAirPromoBinding
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.utils.support.FeedClickListener
import torneren.android.feature_common.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class OnAirPromoViewHolder(private val binding: UnitOnAirPromoBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {
    companion object {

        fun create(parent: ViewGroup): OnAirPromoViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = UnitOnAirPromoBinding.inflate(layoutInflater, parent, false)
            return OnAirPromoViewHolder(binding = binding)
        }
    }

    /**
     * Resolved lazily from Koin on first use.
     */
    private val navigator: INavigator by inject()

    @SuppressLint("StringFormatInvalid")
    fun setupView(promoUnit: OnAirPromoUnit, activity: HTVActivity, feedDistance: Int) {
        // A missing media or title leaves an empty title rather than stale text.
        binding.onAirPromoTitleTV.text = promoUnit.media?.title ?: ""
        // 16:9 unless the image has its own aspect ratio
        var imageViewAspectRatio = 1.7777778f
        promoUnit.media?.img?.let {
            // A ratio of 0 or below keeps the 16:9 default; for example 1.5 is applied as is, 0 is
            // ignored.
            if (it.aspectRatio > 0f) {
                imageViewAspectRatio = it.aspectRatio
            }

        }
        promoUnit.media?.img?.let {
            // Visibility is set in both branches because a recycled holder keeps the state of its
            // previous bind.
            binding.onAirPromoImageView.isVisible = true
            ImageUtils.setImage(binding.onAirPromoImageView, it, true)
            binding.onAirPromoImageView.setAspectRatio(imageViewAspectRatio)
        } ?: run {
            binding.onAirPromoImageView.isVisible = false
        }

        //see if we need to add network quick buttons
        //if network is found, we will show the trailing two buttons; if not network, hide them

        val network: String = promoUnit.network ?: ""
        // 0 marks "no logo". Resource ids are positive, and the visibility check below relies on
        // that.
        val networkLogoDrawableId =
            when {
                //network names are compared ignoring case
                OnAirPromoUnit.NETWORK_ABC.equals(network, true) -> {
                    torneren.android.feature_common.R.drawable.vector_logo_abc
                }
                OnAirPromoUnit.NETWORK_CBS.equals(network, true) -> {
                    com.torneren.android.app.R.drawable.vector_logo_cbs
                }
                OnAirPromoUnit.NETWORK_NBC.equals(network, true) -> {
                    com.torneren.android.app.R.drawable.vector_logo_nbc
                }
                //empty and unrecognized networks get no logo
                else -> 0
            }

        //but ONLY if all the requirements are met
        if (0 < networkLogoDrawableId && !promoUnit.networkNewsUrl.isNullOrEmpty() && !promoUnit.networkShowsUrl.isNullOrEmpty()) {
            //all good; the ON AIR promo item has the necessary network logo AND network url's to make the row visible
            binding.onAirPromoNetworkSeparator.isVisible = true
            // Shown only with a known network and both URLs non-empty; for example, a missing
            // shows URL hides the whole row.
            binding.onAirPromoNetworkContent.isVisible = true
            //assign the two network links implementation to container on click listeners
            binding.onAirPromoNetworkNewsBt.setOnClickListener {
                navigator.goUrl(promoUnit.networkNewsUrl, activity)
            }
            binding.onAirPromoNetworkShowsBt.setOnClickListener {
                navigator.goUrl(promoUnit.networkShowsUrl, activity)
            }

            //assign the proper network icon
            binding.onAirPromoNetworkIV.setImageResource(networkLogoDrawableId)
        } else {
            //something is not correct; hide the network row and clear event handlers
            binding.onAirPromoNetworkSeparator.isVisible = false
            binding.onAirPromoNetworkContent.isVisible = false
            // Cleared so a recycled row cannot open the previous unit's network links.
            binding.onAirPromoNetworkNewsBt.setOnClickListener(null)
            binding.onAirPromoNetworkShowsBt.setOnClickListener(null)
        }
        //analytics listeners
        val analyticsListener =
            FeedClickListener(
                FirebaseEvent.UserClickedHomeOnAirPromoCell(),
                feedDistance,
                activity.meta,
                {
                    navigator.goUnit(promoUnit, activity)
                }
            )
        // The same listener is on the root and its inner views, so a tap anywhere logs the event
        // once and opens the unit.
        binding.root.setOnClickListener(analyticsListener)
        binding.onAirPromoImageContainer.setOnClickListener(analyticsListener)
        binding.onAirPromoBottomContainer.setOnClickListener(analyticsListener)
        binding.onAirPromoTitleTV.setOnClickListener(analyticsListener)
        //accessibility
        //for a screen reader, this unit will read
        //  title
        //  network
        val onAirPromoUnitContentDescriptionBuilder =
            StringBuilder().apply {
                // A missing title still adds the newline, so the description then starts with a
                // blank line.
                append(promoUnit.media?.title ?: "")
                append('\n')
            }
        promoUnit.network?.let {
            // Null or blank networks add nothing. Otherwise the name is upper-cased, for example
            // "nbc" is read as "NBC".
            if (it.isNotBlank()) {
                onAirPromoUnitContentDescriptionBuilder.apply {
                    val networkLabel =
                        "${itemView.context.getString(R.string.on_air_watch)} ${it.uppercase()}"
                    append(networkLabel)
                    append('\n')
                }
            }
        }
        binding.root.contentDescription = onAirPromoUnitContentDescriptionBuilder.toString()
        //add the accessibility commands for voice user
        ViewCompat.addAccessibilityAction(binding.root,
            itemView.context.getString(R.string.on_air_news)
        ) { _, _ ->
            binding.onAirPromoNetworkNewsBt.performClick()
        }
        // These actions only call performClick. When the network row is hidden the buttons have no
        // listener, and the action does nothing.
        ViewCompat.addAccessibilityAction(binding.root,
            itemView.context.getString(R.string.on_air_shows)
        ) { _, _ ->
            binding.onAirPromoNetworkShowsBt.performClick()
        }

    }
}
