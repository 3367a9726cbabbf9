package com.torneren.android.app.ads_analytics

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.pubmatic.sdk.openwrap.core.POBBid
import com.pubmatic.sdk.openwrap.eventhandler.dfp.DFPBannerEventHandler

/** Adds the slot's position, page type and content id to the Ad Manager request of its loader. */
class AdLoaderConfigListener(private val adLoader: AdLoaderBase) : DFPBannerEventHandler.DFPConfigListener {
    override fun configure(adView: AdManagerAdView, requestBuilder: AdManagerAdRequest.Builder, bid: POBBid?) {
        requestBuilder.addCustomTargeting("pos", adLoader.pos)
        requestBuilder.addCustomTargeting("pgtype", adLoader.pgType)
        adLoader.coid?.let { requestBuilder.addCustomTargeting("coid", it) }
    }
}
