/*
 * Fills one grid cell from a MediaStub and reports taps through `onClick`. `setupView` first maps
 * the stub into a GridBoxViewParams according to the GridBoxType. It then writes the title, image,
 * branding and optional icon into the bound views. Last, it installs a feed click listener that
 * carries the click event, the feed distance and the activity's meta. `create` inflates the cell
 * for a parent. The `itemWidth` it passes in is used only to pick a Hurricane crop.
 */
package com.torneren.android.app.feed.views.gridbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.GridBoxItemBinding
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.utils.support.setOnFeedClickListener
import torneren.android.feature_common.R

class GridBoxItemViewHolder(private val binding: GridBoxItemBinding, private val itemWidth: Int, private val onClick: (type: GridBoxType, stub: MediaStub) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One event instance per holder, reused every time the holder is bound.
     */
    private val clickEvent: FirebaseEvent.UserClickedHomeFilmStripCell = FirebaseEvent.UserClickedHomeFilmStripCell()

    fun setupView(activity: HTVActivity, mediaStub: MediaStub, feedDistance: Int, gridBoxType: GridBoxType) {
        // Details uses the title, img and play icon. Hurricane uses the headline, the best crop
        // for `itemWidth` and the slideshow icon. Commerce uses the title and img with no icon. A
        // missing text field becomes "".
        val viewParams: GridBoxViewParams = when (gridBoxType) {
            GridBoxType.Details -> {
                GridBoxViewParams(mediaStub.title ?: "", mediaStub.img, R.drawable.vector_play, (mediaStub.branding?.text ?: ""))
            }
            GridBoxType.Hurricane -> {
                GridBoxViewParams((mediaStub.headline ?: ""), CropSelectionUtils.getBestCrop(mediaStub.crops?.values, itemWidth), R.drawable.vector_slideshow, (mediaStub.branding?.text ?: ""))
            }
            GridBoxType.Commerce -> {
                GridBoxViewParams((mediaStub.title ?: ""), mediaStub.img, null, (mediaStub.branding?.text ?: ""))
            }
        }

        binding.gridBoxTitleTv.text = viewParams.titleText
        ImageUtils.setImage(binding.gridBoxImgIv, viewParams.imageStub)
        binding.gridBoxBrandingTv.text = viewParams.brandingText
        // Branding that is null, empty or only whitespace ends up hidden.
        binding.gridBoxBrandingTv.setVisible(viewParams.brandingText.isNotBlank())

        // With no icon (Commerce), the frame is hidden explicitly. Otherwise a recycled holder
        // would keep showing the icon from its previous bind.
        viewParams.iconResource?.let {
            binding.gridBoxIconIv.setImageResource(it)
            binding.gridBoxIconFrameLayout.setVisible(true)
        } ?: binding.gridBoxIconFrameLayout.setVisible(false)

        // The listener is replaced on each bind, so the tap uses this bind's type and stub.
        binding.root.setOnFeedClickListener(clickEvent, feedDistance, activity.meta) { onClick(gridBoxType, mediaStub) }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, itemWidth: Int, onClick: (type: GridBoxType, stub: MediaStub) -> Unit) : GridBoxItemViewHolder {
            val binding = GridBoxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GridBoxItemViewHolder(binding, itemWidth, onClick)
        }
    }
}
