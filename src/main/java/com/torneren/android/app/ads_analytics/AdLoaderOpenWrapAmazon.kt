/*
 * Builds an OpenWrap banner that waits for Amazon bid targeting before it sends its Google Ad
 * Manager request. loadNewAdRequest either reuses a recycled POBBannerView or creates a new one
 * from the shared OpenWrap settings and the page's ad tag. The bid event listener starts
 * loadAmazonBids, which stores the Amazon targeting in the shared field and then resumes the view.
 * The GAM config listener then copies that targeting and the extra attributes onto the outgoing
 * request.
 */
package com.torneren.android.app.ads_analytics

import android.view.View
import com.google.android.gms.ads.AdSize
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.consent.ConsentUtils
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.pubmatic.sdk.openwrap.core.POBBid
import com.pubmatic.sdk.openwrap.core.POBBidEvent
import com.pubmatic.sdk.openwrap.core.POBBidEventListener
import com.pubmatic.sdk.openwrap.eventhandler.dfp.DFPBannerEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.lang.ref.WeakReference

class AdLoaderOpenWrapAmazon(activity: HTVActivity, adSizes: Array<AdSize>,
                       val adSizesOW: Array<POBAdSize>,
                       providedMeta: Meta? = null,
                       pos: String,
                       pgType: String,
                       coid: String? = null,
                       val adListener: POBBannerView.POBBannerViewListener? = null
) : AdLoaderBase(activity, adSizes, providedMeta, pos, pgType, coid), AdLoader, KoinComponent {

    /**
     * Held weakly so the loader does not keep the activity alive. When the activity is gone,
     * loadNewAdRequest returns null and the ad unit helpers fall back to an empty tag.
     */
    private val activityRef: WeakReference<HTVActivity> = WeakReference(activity)
    private val ccpaRepository: CCPARepository by inject()
    private val consentUtils: ConsentUtils by inject()
    private val amazonSlotProvider: AmazonSlotProvider by inject()

    /**
     * Written by loadAmazonBids on the main thread and read by the GAM config listener. It stays
     * null until the first bid round finishes, and each later round overwrites it.
     */
    private var targeting: Map<String, List<String>>? = null

    /**
     * With prefix "/123/" and adDfpTag "news" this gives "/123/news". With no meta it gives just
     * "/123/".
     */
    private fun gamAdUnitId() : String {
        val meta = providedMeta ?: activityRef.get()?.meta
        val adDfpTag = meta?.adDfpTag ?: ""
        return "$dfpAdPrefix$adDfpTag"
    }
    /**
     * Depends on adUnitId, which loadNewAdRequest sets first. With adUnitId "ow" and tag "news" it
     * gives "ow/news".
     */
    private fun adUnitPath(): String {
        val meta = providedMeta ?: activityRef.get()?.meta
        val adDfpTag = meta?.adDfpTag ?: ""
        return "$adUnitId/$adDfpTag"
    }


    /**
     * A null prefix makes every loadNewAdRequest call return null before any view is built.
     */
    private val dfpAdPrefix = activity.app.appConfig?.dfpAdPrefix
    private var adUnitId = ""

    private var attributes: MutableMap<String, String> = HashMap()

    // Fetches the Amazon bids on the main thread, then lets the OpenWrap view go on with its ad request
    private fun loadAmazonBids(activity: HTVActivity, adView: POBBannerView) {
        activity.launch(Dispatchers.Main) {
            targeting = amazonSlotProvider.loadTargeting(activity, adSizes)
            adView.proceedToLoadAd()
        }
    }

    /** Creates a new ad    */
    override fun loadNewAdRequest(recycledAdView: View?): View? {
        val hubActivity = activityRef.get() ?: return null
        if (adSizes.isEmpty() || hubActivity.isFinishing || dfpAdPrefix == null) return null

        // Any other view type cannot be reused as a banner, so no ad is produced.
        if (recycledAdView != null && recycledAdView is POBBannerView == false) {
            Timber.tag(LOG_TAG).w(null as Throwable?, "openwrap recycledAdView is not a POBBannerView. Returning null.")
            return null
        }

        val adView: POBBannerView
        // A recycled view keeps the listeners and event handler from when it was created, so only
        // loadAd runs again.
        if (recycledAdView != null) {
            adView = recycledAdView as POBBannerView
        } else {
            val openWrapInfo = AdLoaderManager.getInstance().openWrapInfo

            // Must be assigned before adUnitPath() is called below, or the path would start with
            // an empty id.
            adUnitId = openWrapInfo.adUnitId

            // Log the adUnitId being used
            val openWrapAdUnitPath = adUnitPath()
            Timber.tag(LOG_TAG).d("openWrapAdunitId: $openWrapAdUnitPath")

            Timber.tag(LOG_TAG).d("openwrap publisherId: ${openWrapInfo.publisherId}, profileId: ${openWrapInfo.profileId}")
            Timber.tag(LOG_TAG).d("openwrap gam AdUnitId: ${gamAdUnitId()}")

            // A profileId of 0 counts as missing, just like an empty string.
            if (openWrapInfo.adUnitId.isEmpty() || openWrapInfo.publisherId.isEmpty() || openWrapInfo.profileId == 0) {
                Timber.tag(LOG_TAG).w(null as Throwable?, "openwrap adUnitId, publisherId or profileId is null or empty. Returning null.")
                return null
            }

            //Log the adSize being used
            for (adSize in adSizes) {
                val format = "openwrap adSize width/height =: " + adSize.width + "x" + adSize.height
                Timber.tag(LOG_TAG).d(format)
            }

            //Log the adSizeOW being used
            for (adSizeOW in adSizesOW) {
                val format = "openwrap adSizeOW width/height =: " + adSizeOW.adWidth + "x" + adSizeOW.adHeight
                Timber.tag(LOG_TAG).d(format)
            }


            val eventHandler = DFPBannerEventHandler(hubActivity, gamAdUnitId(), *adSizes)

            adView = POBBannerView(hubActivity, openWrapInfo.publisherId, openWrapInfo.profileId, adUnitPath(), eventHandler)

            // Both a received bid and a failed bid go on to fetch Amazon targeting. This means the
            // request resumes through proceedToLoadAd either way.
            adView.setBidEventListener(object : POBBidEventListener {
                override fun onBidReceived(bidEvent: POBBidEvent, bid: POBBid) {
                    loadAmazonBids(hubActivity, adView)
                }

                override fun onBidFailed(bidEvent: POBBidEvent, error: POBError) {
                    loadAmazonBids(hubActivity, adView)
                }
            })

            // Prepares the GAM request with targeting params
            eventHandler.setConfigListener { _, requestBuilder, _ ->
                targeting?.forEach { (key, value) -> requestBuilder.addCustomTargeting(key, value) }
                attributes.forEach { (key, value) -> requestBuilder.addCustomTargeting(key, value) }
            }

            // Without a caller listener, an empty listener object is installed instead.
            adListener?.let {
                adView.setListener(it)
            } ?: run {
                adView.setListener(object : POBBannerView.POBBannerViewListener() {})
            }
        }

        adView.loadAd()
        return adView
    }

}
