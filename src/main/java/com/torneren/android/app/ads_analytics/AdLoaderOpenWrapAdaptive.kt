/*
 * Builds, or reuses, a PubMatic OpenWrap banner whose ad server side is a Google Ad Manager inline
 * adaptive banner, then starts its load. When no recycled view is passed, loadNewAdRequest reads
 * the OpenWrap IDs from AdLoaderManager and works out an adaptive size from the window width and a
 * maximum height picked from the slot sizes and feed type. It wraps that size in a
 * DFPBannerEventHandler and attaches listeners before calling loadAd. Both bid callbacks resume
 * the request on the main dispatcher through proceedToLoadAd. The adUnitId field written while
 * building a view also feeds the OpenWrap ad unit ID.
 */
package com.torneren.android.app.ads_analytics

import android.Manifest
import android.content.res.Resources
import android.os.Build
import android.view.View
import androidx.annotation.RequiresPermission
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
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Creates one OpenWrap banner per loadNewAdRequest call, and reuses a banner when the caller
 * passes one back; openWrapSizes go to the event handler together with the adaptive GAM size.
 */
class AdLoaderOpenWrapAdaptive(
    activity: HTVActivity,
    adSizes: Array<AdSize>,
    private val openWrapSizes: Array<POBAdSize>,
    providedMeta: Meta? = null,
    pos: String,
    // this is the page type
    pgType: String,
    // this is the coid
    coid: String? = null,
    private val adListener: POBBannerView.POBBannerViewListener? = null,
    private val feedType: String,
) : AdLoaderBase(activity, adSizes, providedMeta, pos, pgType, coid), AdLoader, KoinComponent {
    /**
     * Held weakly so the loader does not keep the activity alive; once it is collected,
     * loadNewAdRequest returns null.
     */
    private val activityRef: WeakReference<HTVActivity> = WeakReference(activity)
    private val ccpaRepository: CCPARepository by inject<CCPARepository>()

    // Let Koin inject the slotProvider
    private val amazonSlotProvider: AmazonSlotProvider by inject<AmazonSlotProvider>()
    private val consentUtils: ConsentUtils by inject<ConsentUtils>()

    /**
     * Read once at construction; a null prefix makes every loadNewAdRequest call return null.
     */
    private val dfpAdPrefix = activity.app.appConfig?.dfpAdPrefix
    /**
     * Stays empty until a new view is built, so an earlier buildOpenWrapAdUnitId call yields just
     * "/" plus the tag.
     */
    var adUnitId: String = ""
    private var extraParams: Map<*, *>? = null
    var requestCache = HashMap<Any, Any>()

    /**
     * Uses the provided meta before the activity's meta. For example, prefix "/100/" and tag
     * "news" give "/100/news"; a missing tag leaves only the prefix.
     */
    private fun buildGamAdUnitId(): String {
        return "" + dfpAdPrefix + ((providedMeta ?: activityRef.get()?.meta)?.adDfpTag ?: "")
    }

    /**
     * For example, adUnitId "ow" and tag "news" give "ow/news".
     */
    private fun buildOpenWrapAdUnitId(): String {
        return adUnitId + "/" + ((providedMeta ?: activityRef.get()?.meta)?.adDfpTag ?: "")
    }

    /**
     * Called from both bid callbacks, so the banner's request resumes on the main thread whether
     * the bid succeeded or failed.
     */
    private fun loadAmazonBids(activity: HTVActivity, view: POBBannerView) {
        activity.launch(Dispatchers.Main) {
            // hand control back to OpenWrap so the ad request goes on
            view.proceedToLoadAd()
        }
    }

    @RequiresPermission(allOf = [Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE])
    override fun loadNewAdRequest(recycledAdView: View?): View? {
        val activity = activityRef.get() // strongly reference an instance of activity
        // Needs at least one size, a live activity that is not finishing, and a GAM prefix;
        // otherwise it returns null and requests no ad.
        if (adSizes.isEmpty() || activity == null || activity.isFinishing || dfpAdPrefix == null) return null

        // Null means a new view is built; a non-null view of any other type is rejected rather
        // than replaced.
        if (recycledAdView != null && recycledAdView !is POBBannerView) {
            Timber.tag(LOG_TAG).w(null as Throwable?, "openwrap recycledAdView is not a POBBannerView. Returning null.")
            return null
        }

        // recycle publisher display view if one exists, otherwise build a new one
        val openWrapAdView = recycledAdView as? POBBannerView ?: run {
            val openWrapInfo = (AdLoaderManager.getInstance()).openWrapInfo
            this.adUnitId = openWrapInfo.adUnitId

            Timber.tag(LOG_TAG).d("openWrapAdunitId: ${buildOpenWrapAdUnitId()}")
            Timber.tag(LOG_TAG).d("openwrap publisherId: ${openWrapInfo.publisherId}, profileId: ${openWrapInfo.profileId}")
            Timber.tag(LOG_TAG).d("openwrap gam AdUnitId: ${buildGamAdUnitId()}")

            // if this is not set, something has changed. we need to see that in the logs. Don't just return null
            if (openWrapInfo.adUnitId.isEmpty() || openWrapInfo.publisherId.isEmpty() || openWrapInfo.profileId == 0) {
                Timber.tag(LOG_TAG).w(null as Throwable?, "openwrap adUnitId, publisherId or profileId is null or empty. Returning null.")
                return null
            }

            adSizes.forEach { adSize ->
                Timber.tag(LOG_TAG).d("openwrap adSize width/height =: ${adSize.width}x${adSize.height}")
            }

            openWrapSizes.forEach { adSize ->
                Timber.tag(LOG_TAG).d("openwrap adSizeOW width/height =: ${adSize.adWidth}x${adSize.adHeight}")
            }

            val display = Resources.getSystem().displayMetrics
            // On API 30 and above the width comes from the activity window bounds, and below that
            // from the activity's display metrics.
            val adWidthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.windowManager.currentWindowMetrics.bounds.width()
            } else {
                activity.resources.displayMetrics.widthPixels
            }
            val adDensity = display.density
            // Converts pixels to dp and truncates. For example, 1080 px at density 2.625 gives 411
            // dp.
            val adWidth = (adWidthPixels / adDensity).toInt()
            Timber.tag(LOG_TAG).d("openwrap AdLoaderOpenWrapAmazon adWidthPixels = $adWidthPixels")

            Timber.tag(LOG_TAG).d("openwrap getAdaptiveAdHeight feedType = $feedType")

            // contentEquals compares the elements in order. BOTTOM_BANNER allows 280 dp in the
            // "main" feed and 50 dp elsewhere, SPONSORED_SIZE_ARRAY allows 34 dp, and any other
            // size set allows 280 dp.
            val adMaxHeight = when {
                adSizes.contentEquals(BOTTOM_BANNER) -> {
                    if (feedType == "main") 280 else 50
                }
                adSizes.contentEquals(SPONSORED_SIZE_ARRAY) -> {
                    34
                }
                else -> 280
            }
            Timber.tag(LOG_TAG).d("openwrap AdLoaderOpenWrapAmazon adMaxHeight = $adMaxHeight")

            // The height of the returned size is capped by adMaxHeight, and its width is the dp
            // width computed above.
            val adaptiveSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, adMaxHeight)

            Timber.tag(LOG_TAG).d("openwrap adaptiveSize width/height =: ${adaptiveSize.width}x${adaptiveSize.height}")
            // The GAM unit ID, the adaptive size and the OpenWrap sizes are all fixed here when
            // the view is created, so a recycled view keeps the ones it was built with.
            val dfpEventHandler = DFPBannerEventHandler(
                activity,
                buildGamAdUnitId(),
                adaptiveSize,
                openWrapSizes
            )

            POBBannerView(
                activity,
                openWrapInfo.publisherId,
                openWrapInfo.profileId,
                buildOpenWrapAdUnitId(),
                dfpEventHandler,
            ).apply {

                // Captured because inside the anonymous listener `this` refers to the listener and
                // not to the banner.
                val bannerView = this
                setBidEventListener(object : POBBidEventListener {
                    override fun onBidReceived(bidEvent: POBBidEvent, bid: POBBid) {
                        loadAmazonBids(activity, bannerView)
                    }

                    override fun onBidFailed(bidEvent: POBBidEvent, error: POBError) {
                        loadAmazonBids(activity, bannerView)
                    }
                })

                // Gives the event handler's config callbacks access to this loader.
                dfpEventHandler.setConfigListener(
                    AdLoaderConfigListener(
                        this@AdLoaderOpenWrapAdaptive
                    )
                )

                // A caller-supplied listener fully replaces the default one, so the layout
                // resizing below only happens when adListener is null.
                if (adListener != null) {
                    listener = adListener
                } else {
                    listener = object : POBBannerView.POBBannerViewListener() {
                        override fun onAdReceived(pobBannerView: POBBannerView) {
                            Timber.tag(LOG_TAG).d("OpenWrap onAdReceived")

                            // log the dimensions for diagnostic purposes
                            pobBannerView.creativeSize?.let { creativeSize ->
                                val width: Int = creativeSize.adWidth
                                val height: Int = creativeSize.adHeight
                                Timber.tag(LOG_TAG).d("OpenWrap onAdReceived width = $width, height = $height")

                                // set correct layout params
                                val scale = Resources.getSystem().displayMetrics.density
                                // Converts the creative's dp size to pixels. For example, 320x50
                                // at density 3 gives 960x150.
                                val pixelWidth = (width * scale).toInt()
                                val pixelHeight = (height * scale).toInt()
                                with(pobBannerView.layoutParams) {
                                    this.width = pixelWidth
                                    this.height = pixelHeight
                                }
                            }
                        }

                        override fun onAdFailed(
                            pobBannerView: POBBannerView,
                            error: POBError
                        ) {
                            Timber.tag(LOG_TAG).d("OpenWrap onAdFailed")
                        }

                        override fun onAdOpened(pobBannerView: POBBannerView) {
                            Timber.tag(LOG_TAG).d("OpenWrap onAdOpened")
                        }

                        override fun onAdClosed(pobBannerView: POBBannerView) {
                            Timber.tag(LOG_TAG).d("OpenWrap onAdClosed")
                        }

                        override fun onAppLeaving(pobBannerView: POBBannerView) {
                            Timber.tag(LOG_TAG).d("OpenWrap onAppLeaving")
                        }

                        override fun onAdClicked(pobBannerView: POBBannerView) {
                            Timber.tag(LOG_TAG).d("OpenWrap Ad Clicked")
                        }
                    }
                }
            }
        }

        // Runs for both recycled and new views; for new views the bid listener's proceedToLoadAd
        // call lets the request continue.
        openWrapAdView.loadAd()

        return openWrapAdView
    }
}
