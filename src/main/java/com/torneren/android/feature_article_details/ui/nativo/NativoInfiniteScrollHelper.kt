/*
 * Gates Nativo ads on the user's sale opt-out and maps article ad entries to Nativo section names.
 * The init block reads the opt-out once and, only when ads are allowed, registers the ad, video-ad
 * and landing-page classes with the SDK. initAllSections and setFooterAd both check adsEnabled and
 * depend on buildSectionName, so a null baseUrl or an opted-out user leaves sections uninitialized
 * and footer views hidden.
 */
package com.torneren.android.feature_article_details.ui.nativo

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.ads_analytics.nativo.NativeVideoAd
import com.torneren.android.app.ads_analytics.nativo.NativoNativeAd
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_article_details.domain.model.ArticleContent
import com.torneren.android.feature_article_details.domain.model.ArticleNativoAd
import net.sydalor.sdk.NativoSDK
import net.sydalor.sdk.NtvSectionAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Helper for Infinite Scroll, handle Nativo Ads.
 */
class NativoInfiniteScrollHelper(
    val context: Context, private val baseUrl: String?
) : KoinComponent {
    /**
     * Resolved through Koin on first access, which happens in the init block below.
     */
    private val ccpaRepository: CCPARepository by inject()
    val adsEnabled: Boolean

    /**
     * Constructor
     *
     * @param context App Context
     * @param baseUrl Section base URL for Section names.
     */
    init {
        // Computed once per instance, so a later change to the opt-out is not seen by this helper.
        adsEnabled = !ccpaRepository.hasUserOptedOutOfSale()
        if (adsEnabled) {
            Timber.tag(LOG_TAG).d("registering Nativo ads.")
            NativoSDK.registerClassForNativeAd(NativoNativeAd::class.java)
            NativoSDK.registerClassForVideoAd(NativeVideoAd::class.java)
            NativoSDK.registerClassForLandingPage(NativoSponsoredPageActivity::class.java)
        } else {
            Timber.tag(LOG_TAG).d("User opted out of sale. Not initializing Nativo SDK.")
        }

    }

    /**
     * Build Nativo Section name from Ad Category, on top of baseUrl.
     *
     * @param ad Nativo Ad
     * @return Section name.
     */
    fun buildSectionName(ad: ArticleNativoAd): String? {
        val section = ad.adCategory
        // Only the category weather keeps its own name and any other category maps to news. For
        // example, a base of base/ gives base/weather or base/news.
        if (baseUrl != null) {
            return (if (section == "weather") {
                "$baseUrl$section"
            } else {
                baseUrl + "news"
            })
        }
        return null
    }

    /**
     * Subscribe all supported sections.
     */
    fun initAllSections(
        contents: Collection<ArticleContent>,
        nativoAdapter: NtvSectionAdapter
    ) {
        if (adsEnabled) {
            // Ads sharing a category produce the same name, and each of them triggers its own
            // initSectionWithAdapter call.
            contents.filterIsInstance<ArticleNativoAd>().mapNotNull {
                buildSectionName(it)
            }.forEach {
                Timber.tag(LOG_TAG).d("initSection nativo: $it")
                NativoSDK.initSectionWithAdapter(nativoAdapter, it, context)
            }
        }
    }

    /**
     * Place ad a footer into a view.
     */
    fun setFooterAd(itemView: View, recycler: RecyclerView?, nativoAd: ArticleNativoAd, index: Int) {
        val sectionName = buildSectionName(nativoAd)
        if (adsEnabled && sectionName != null && recycler != null) {
            // The row stays visible only when the SDK reports that it placed an ad at this index.
            val isVisible = NativoSDK.placeAdInView(itemView, recycler, sectionName, index)
            itemView.setVisible(isVisible)
        } else {
            itemView.setVisible(false)
        }
    }
}
