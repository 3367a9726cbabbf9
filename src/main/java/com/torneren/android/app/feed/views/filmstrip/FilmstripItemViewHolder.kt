/*
 * Binds one filmstrip card from a MediaStub. The stub-based setupView first turns the stub into
 * ViewParams, choosing fields, icon and click target by the scrollable flag. The ViewParams
 * overload then writes the title, image, branding and icon into the inflated views and sets the
 * click handler. Only the ViewParams overload touches views, so a caller can also bind a card from
 * hand-built ViewParams.
 */
package com.torneren.android.app.feed.views.filmstrip

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.support.setOnFeedClickListener
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.setVisible
import kotlinx.android.extensions.LayoutContainer

class FilmstripItemViewHolder(
    override val containerView: View,
    private val itemWidth: Int
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, itemWidth: Int): FilmstripItemViewHolder {
            val view = parent.inflate(R.layout.unit_filmstrip_item)
            return FilmstripItemViewHolder(view, itemWidth)
        }
    }

    fun setupView(activity: HTVActivity, mediaStub: MediaStub, feedDistance: Int, scrollable: Boolean) {
        val viewParams = getViewParamsFromMedia(activity, mediaStub, scrollable)
        setupView(activity, viewParams, feedDistance)
    }

    /**
     * Scrollable cards show the headline, the crop chosen for itemWidth and the slideshow icon,
     * and open the hurricane screen. Other cards show the title, the stub's own image and the play
     * icon, and open browse detail. A missing headline, title or branding becomes an empty string.
     */
    private fun getViewParamsFromMedia(activity: HTVActivity, mediaStub: MediaStub, scrollable: Boolean): ViewParams {
        return if (scrollable) {
            ViewParams(
                titleText = mediaStub.headline ?: "",
                imageStub = CropSelectionUtils.getBestCrop(mediaStub.crops?.values, itemWidth),
                iconResource = R.drawable.vector_slideshow,
                brandingText = mediaStub.branding?.text ?: ""
            ) {
                Navigator.startHurricaneActivity(activity, mediaStub)
            }
        } else {
            ViewParams(
                titleText = mediaStub.title ?: "",
                imageStub = mediaStub.img,
                iconResource = R.drawable.vector_play,
                brandingText = mediaStub.branding?.text ?: ""
            ) {
                Navigator.startBrowseDetailActivity(activity, mediaStub)
            }
        }
    }

    fun setupView(activity: HTVActivity, viewParams: ViewParams, feedDistance: Int) {
        containerView.findViewById<TextView>(R.id.filmstripTitleTv).text = viewParams.titleText
        containerView.findViewById<SimpleDraweeView>(R.id.filmstripImgIv)
            .let { ImageUtils.setImage(it, viewParams.imageStub) }
        containerView.findViewById<TextView>(R.id.filmstripBrandingTv).apply {
            text = viewParams.brandingText
            // isBlank is also true for whitespace-only text, so branding made only of spaces hides
            // the view as well.
            setVisible(!viewParams.brandingText.isBlank())
        }
        containerView.findViewById<ImageView>(R.id.filmstripIconIv).setImageResource(viewParams.iconResource)
        // The onClick lambda from ViewParams is passed with feedDistance and the activity's meta
        // to the feed click listener.
        itemView.setOnFeedClickListener(feedDistance, activity.meta, viewParams.onClick)
    }

    class ViewParams(
        val titleText: String,
        val imageStub: ImageStub?,
        val iconResource: Int,
        val brandingText: String,
        val onClick: () -> Unit
    )
}
