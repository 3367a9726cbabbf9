package com.torneren.android.app.ads_analytics

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Makes the loaders of the app's banner slots, on the OpenWrap display account of the app config. */
class AdLoaderManager private constructor() : KoinComponent {
    private val appConfigManager: AppConfigManager by inject()

    /** Empty (no request is made) while the app config has no prebid node. */
    val openWrapInfo: OpenWrapInfo
        get() = appConfigManager.appConfig?.prebid.let {
            OpenWrapInfo(it?.openwrapPublisherid.orEmpty(), it?.openwrapProfileidDisplay?.toIntOrNull() ?: 0, it?.androidOpenwrapAdunitDisplay.orEmpty())
        }

    /** A feed or article slot, with Amazon bids. */
    fun getAdLoader(
        hostingActivity: HTVActivity,
        adSizes: Array<AdSize>,
        meta: Meta?,
        pos: String,
        pgType: String,
        adListener: AdListener,
        pobBannerViewListener: POBBannerView.POBBannerViewListener,
    ): AdLoader = AdLoaderOpenWrapAmazon(
        hostingActivity, adSizes, convertAdSizeArrayToPOBAdSizeArray(adSizes), meta, pos, pgType, adListener = pobBannerViewListener
    )

    /** The adaptive bottom banner of a screen showing [feed]. */
    fun getAdLoader(
        activity: HTVActivity,
        adSizes: Array<AdSize>,
        contentId: String?,
        pos: String,
        pgType: String,
        adManagerAdListener: AdListener,
        pobBannerViewListener: POBBannerView.POBBannerViewListener,
        feed: String,
    ): AdLoader = AdLoaderOpenWrapAdaptive(
        activity, adSizes, convertAdSizeArrayToPOBAdSizeArray(adSizes), null, pos, pgType, contentId, pobBannerViewListener, feed
    )

    companion object {
        private val manager by lazy { AdLoaderManager() }

        fun getInstance(): AdLoaderManager = manager
    }
}
