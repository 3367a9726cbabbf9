/*
 * Shows an MREC ad cell in the gallery list, built on the shared MrecAdViewHolder with the coid
 * and meta of the gallery.
 */
package com.torneren.android.feature_gallery.ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.ads_analytics.MrecAdListItemViews
import com.torneren.android.app.ads_analytics.MrecAdViewHolder
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.UnitMrecBinding
import com.torneren.android.app.utils.ViewCache

internal class GalleryMrecAdViewHolder(
    binding: UnitMrecBinding,
    activity: HTVActivity,
    adCache: ViewCache<Int>
) : MrecAdViewHolder(MrecAdListItemViews(binding.root, binding.mrecAd), false, activity, adCache) {

    /**
     * Supplies the fixed gallery values "6" and "gallery", so callers pass only the position and
     * the gallery data.
     */
    fun setup(position: Int, galleryCoid: Int, galleryMeta: Meta?) {
        setup(position, galleryCoid, galleryMeta, "6", "gallery")
    }

    companion object {
        /**
         * Inflates without attaching, because RecyclerView attaches the holder's view itself.
         */
        fun create(parent: ViewGroup, activity: HTVActivity, adCache: ViewCache<Int>) = GalleryMrecAdViewHolder(
            UnitMrecBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            activity,
            adCache
        )
    }
}
