/*
 * Places the SDK's ads into an article feed, but only when the CCPA repository reports no opt-out
 * of sale. When there is no opt-out, the constructor initializes the SDK singleton and registers
 * the native, video and landing-page implementations. After that, getAdType picks the view type
 * for a position, prefetchAll prefetches once for each FooterAd, and setFooterAd places an ad into
 * a view holder. Each of these maps the FooterAd's ad_cat to a section URL built from baseUrl.
 * When the user has opted out, nativoSDK stays null: getAdType falls back to NativoNativeAd,
 * prefetching does nothing, and setFooterAd passes false to toggleVisibility and returns false.
 */
package com.torneren.android.app.ads_analytics.nativo

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.FooterAd
import com.torneren.android.app.application.Application
import com.torneren.android.app.articledetail.ArticleViewType
import com.torneren.android.app.articledetail.viewholder.NativoViewHolder
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import net.sydalor.sdk.NativoSDK
import net.sydalor.sdk.ntvconstant.NativoAdType
import net.sydalor.sdk.ntvcore.NtvSectionAdapter
import timber.log.Timber

/**
 * A helper class for placing nativo ad views in infinite scrolls. The Nativo SDK is only initialized
 * when the user has not opted out of sale.
 */
class NativoInfiniteScrollHelper(context: Context, private val baseUrl: String?) {

    /**
     * Read once per instance, so an opt-out made later does not affect a helper that already
     * exists.
     */
    private var userOptedOutOfSale: Boolean = Application.INSTANCE.ccpaRepository.hasUserOptedOutOfSale()
    private var nativoSDK: NativoSDK? = null

    init {
        if (userOptedOutOfSale) {
            // Timber.tag sets the tag only for the next log call, so it is set again before each
            // Timber.d.
            Timber.tag(LOG_TAG)
            Timber.d("User opted out of sale. Not initializing Nativo SDK.")
        } else {
            initNativo(context)
        }
    }

    private fun initNativo(context: Context) {
        Timber.tag(LOG_TAG)
        Timber.d("Initializing Nativo SDK.")
        nativoSDK = NativoSDK.getInstance()
        // Registration runs right after init, before any ad is asked for.
        nativoSDK!!.apply {
            init(context)
            registerNativeAd(NativoNativeAd())
            registerVideoAd(NativeVideoAd())
            registerLandingPage(NativeLandingPage())
        }
    }

    fun getAdType(position: Int, recycler: RecyclerView?, footerAd: FooterAd): ArticleViewType {
        // If the SDK is null or returns no type, nothing is returned here and the method falls
        // through to the default.
        nativoSDK?.getAdTypeForIndex(getNativoSectionUrl(footerAd), recycler, position)?.also {
            when (it) {
                NativoAdType.AD_TYPE_VIDEO -> {
                    return ArticleViewType.NativoVideoAd
                }
                NativoAdType.AD_TYPE_NATIVE -> {
                    return ArticleViewType.NativoNativeAd
                }
                else -> {

                }
            }
        }

        // This default covers an opted-out user, a null result and any ad type other than video or
        // native.
        return ArticleViewType.NativoNativeAd
    }

    private fun prefetch(footerAd: FooterAd, nativoAdapter: NtvSectionAdapter) {
        nativoSDK?.prefetchAdForSection(getNativoSectionUrl(footerAd), nativoAdapter, null)
    }

    fun prefetchAll(contents: Collection<Content>, nativoAdapter: NtvSectionAdapter) {
        if (nativoSDK != null) {
            // Other Content entries are skipped, and prefetch is called once for each FooterAd,
            // including duplicates.
            contents.filter { it is FooterAd }
                    .map { it -> it as FooterAd }
                    .forEach { prefetch(it, nativoAdapter) }
        }
    }

    fun setFooterAd(index: Int, footerAd: FooterAd, nativoAdapter: NtvSectionAdapter, recycler: RecyclerView, viewHolder: NativoViewHolder): Boolean {
        // With no SDK the result is false, so the holder is still toggled and the call is logged.
        val hasAd = nativoSDK?.placeAdInView(viewHolder.itemView, recycler, getNativoSectionUrl(footerAd), index, nativoAdapter, null) ?: false
        "setFooterAd index: $index hasAd: $hasAd".also {
            Timber.tag(LOG_TAG)
            Timber.d(it)
        }
        viewHolder.toggleVisibility(hasAd)

        return hasAd
    }

    private fun getNativoSectionUrl(footerAd: FooterAd): String? {
        // This uses let rather than ?.let, so a null meta or ad_cat reaches the String overload as
        // null and maps to the news section.
        return footerAd.meta?.ad_cat.let { adCategory ->
            getNativoSectionUrl(adCategory)
        }
    }

    /**
     * Example with baseUrl "B": the ad category "weather" gives "Bweather", and any other
     * category, null included, gives "Bnews". A null baseUrl gives null whatever the category.
     */
    private fun getNativoSectionUrl(adCategory: String?): String? {
        return if (baseUrl == null) {
            null
        } else {
            if (adCategory == "weather")
                baseUrl + adCategory
            else
                baseUrl + "news"
        }
    }
}
