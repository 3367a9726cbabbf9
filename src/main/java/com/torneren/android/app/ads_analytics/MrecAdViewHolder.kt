/*
 * Binds a list row to an MREC ad. setup asks MrecAdLoader for a view for this position and
 * content, possibly a cached one, then either hides the row or moves the view into the row's ad
 * slot.
 */
package com.torneren.android.app.ads_analytics

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.ViewCache
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import torneren.android.feature_common.R
import timber.log.Timber

open class MrecAdViewHolder(
    itemViews: MrecAdListItemViews,
    private val articleScreen: Boolean,
    val activity: HTVActivity,
    private val viewCache: ViewCache<Int>?
) : RecyclerView.ViewHolder(itemViews.root) {

    private val root = itemViews.root
    private val adSlot = itemViews.adSlot

    /**
     * The slot is always emptied first, so a recycled row never keeps a previous ad.
     */
    fun setup(position: Int, coid: Int, meta: Meta? = null, pos: String, pgType: String) {
        val adView = MrecAdLoader.loadOrGetCached(
            mrecIndex = position,
            coid = coid,
            meta = meta,
            pos = pos,
            pgType = pgType,
            articleScreen = articleScreen,
            activity = activity,
            viewCache= viewCache
        )
        adSlot.removeAllViews()

        if (adView == null) {
            root.visibility = View.GONE
            root.contentDescription = null
            return
        }

        // A cached view may still be attached to another row, and Android rejects adding a view
        // that already has a parent, so it is detached first.
        try {
            (adView.parent as? ViewGroup)?.removeView(adView)
        } catch (e: Exception) {
            Timber.tag(adView.LOG_TAG).e(e, "removeViewFromParent")
        }

        root.visibility = View.VISIBLE
        root.contentDescription = root.context.getString(R.string.ad_container_description)
        adSlot.addView(adView)
    }
}
