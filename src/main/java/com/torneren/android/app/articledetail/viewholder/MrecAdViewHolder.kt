/*
 * Puts an MREC ad view into a list row for an article or a gallery. Both public methods feed the
 * private setup, passing position code "5" or "6" and a page type. setup takes the view for the
 * list position from the optional ViewCache or requests one through AdLoader.
 * setupViewWithCachedAd then moves that view into this row, or hides the container when there is
 * none.
 */
package com.torneren.android.app.articledetail.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdSize
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Mrec
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.AdLoader
import com.torneren.android.app.ads_analytics.getMrecSizes
import com.torneren.android.app.ads_analytics.getPgTypeForContentType
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.articledetail.ArticleDetailActivity
import com.torneren.android.app.utils.ViewCache
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.inflate

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class MrecAdViewHolder private constructor(override val containerView: View)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun setupForArticleAdapter(activity: HTVActivity, position: Int, mrec: Mrec?, adCache: ViewCache<in Int>? = null) {
        val parent = mrec?.parent
        // Falls back to "article" when there is no mrec, no parent, or no mapping for the parent's
        // type.
        val pgType = getPgTypeForContentType(parent?.type) ?: "article"

        Timber.tag(LOG_TAG)
        Timber.v("setupForArticleAdapter. parent content: ${parent?.LOG_TAG}, pgtype = $pgType")
        // A missing parent sends content id 0 and no meta.
        setup(activity, position, parent?.coid ?: 0, parent?.meta, "5", pgType, adCache)
    }

    fun setupForGalleryAdapter(activity: HTVActivity, position: Int, gallery: Gallery, adCache: ViewCache<in Int>? = null) {
        Timber.tag(LOG_TAG)
        Timber.v("setupForGalleryAdapter. parent content: ${gallery.LOG_TAG}, pgtype = gallery")
        setup(activity, position, gallery.coid, gallery.meta, "6", "gallery", adCache)
    }

    private fun setup(activity: HTVActivity, position: Int, coid: Int, meta: Meta? = null, pos: String, pgType: String, adCache: ViewCache<in Int>? = null) {
        // Reuse a cached ad for this position, otherwise request a new one and cache it
        val mrecAd = adCache?.get(position) ?: run {
            // Only ArticleDetailActivity counts as having ad pairing, which changes the sizes
            // getMrecSizes returns. FLUID is always added to them. Only a non-null result is
            // cached, so a failed request is retried on the next bind of that position.
            val hasAdPairing = activity is ArticleDetailActivity
            val sizes = (getMrecSizes(hasAdPairing).toMutableList() + AdSize.FLUID).toTypedArray()
            AdLoader(activity, sizes, meta, pos, pgType, coid.toString())
                .loadNewAdRequest()
                ?.also { adCache?.set(position, it) }
        }
        setupViewWithCachedAd(mrecAd)
    }

    private fun setupViewWithCachedAd(cachedAdView: View?) {
        // Cleared on every bind so a recycled row never shows its previous ad next to the new one.
        containerView.findViewById<LinearLayout>(R.id.mrecAd).removeAllViews()
        if (cachedAdView == null) {
            // INVISIBLE rather than GONE, so the container keeps its layout space while empty.
            containerView.findViewById<LinearLayout>(R.id.mrecAdContainer).visibility = View.INVISIBLE
        } else {
            // A cached view may still sit in another recycled row. A View can have only one
            // parent, so addView below would fail unless it is detached first.
            try {
                (cachedAdView.parent as? ViewGroup)?.removeView(cachedAdView)
            } catch (e: Exception) {
                Timber.tag(cachedAdView.LOG_TAG)
                Timber.e(e, "removeViewFromParent")
            }

            containerView.findViewById<LinearLayout>(R.id.mrecAdContainer).visibility = View.VISIBLE
            containerView.findViewById<LinearLayout>(R.id.mrecAd).addView(cachedAdView)
        }
    }

    companion object {
        fun create(parent: ViewGroup): MrecAdViewHolder {
            val view = parent.inflate(R.layout.mrec_ad)
            return MrecAdViewHolder(view)
        }
    }

}
