/*
 * Hosts one banner ad in a fragment. newInstance stores the arguments, onCreate reads them, the
 * layout comes from the host activity or a default, and onViewCreated finds the container. Each
 * onStart launches a main-thread job that asks AdLoaderManager for a loader built from the
 * activity's page type and banner sizes, then adds any view it returns. onStop destroys that view,
 * cancels the job and empties the container, so every start loads a fresh ad.
 */
package com.torneren.android.app.ads_analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.HTVFragment
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import torneren.android.feature_common.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class MobileAdhesionAdFrag : HTVFragment() {


    /**
     * Assigned in onViewCreated; onStart and onStop read it, which relies on the view having been
     * created first.
     */
    private lateinit var adContainer: ViewGroup
    /**
     * Holds only the view added in loadAd; onStop destroys it by its concrete type.
     */
    private var adView: View? = null

    private var loadJob: Job? = null
    private lateinit var pos: String
    private lateinit var feed: String

    private val parentActivity: HTVActivity?
        get() = activity as? HTVActivity

    /**
     * Clears the container before the activity check, so a host that is not an HTVActivity is left
     * with an empty slot. The old view stays in adView until onStop, and analytics are sent only
     * when a new view is actually added.
     */
    private fun loadAd() {
        var newAdView: View? = null
        destroyAllPublisherAdViews(adContainer)

        val activity = activity as? HTVActivity ?: return
        val pgType = activity.pgType
        val adSizes = activity.bannerAdSizes

        val buildingAdLoaderInstanceMsg =
            "buildAdLoaderInstance. activity= $LOG_TAG pgtype= $pgType, adSizes=$adSizes"
        Timber.tag(LOG_TAG).v(buildingAdLoaderInstanceMsg)

        // Both listener callbacks ignore their Boolean, so load results do not change this
        // fragment.
        val adManagerAdListener = getAdListenerInstance { _: Boolean ->
        }

        val pobListener = createPOBBannerViewListener { _: Boolean ->
        }

        val adLoader = AdLoaderManager.getInstance().getAdLoader(
            activity = activity,
            adSizes = adSizes,
            contentId = null,
            pos = pos,
            pgType = pgType,
            adManagerAdListener = adManagerAdListener,
            pobBannerViewListener = pobListener,
            feed = feed
        )

        val loadedView = adLoader.loadNewAdRequest(null)
        if (loadedView != null) {
            newAdView = loadedView
        }

        if (newAdView != null) {
            adView = newAdView
            activity.sendBannerRefreshAnalytics()
            adContainer.addView(adView)
            adContainer.invalidate()
        }
    }

    /**
     * Only checks that the host is an HTVActivity; the job is kept so onStop can cancel it.
     */
    fun loadAdIfMetaIsReady() {
        loadJob = launch(Dispatchers.Main) {
            if (parentActivity != null) {
                loadAd()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null or missing argument falls back, so newInstance(null, "x") stores pos as null and
        // pos becomes "1".
        pos = arguments?.getString("posArg") ?: "1"
        feed = arguments?.getString("feedArg") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutResId = (activity as? HTVActivity)?.mobileAdhesionBannerLayoutRes
            ?: R.layout.frag_mobile_adhesion_ad
        return container?.inflate(layoutResId)
    }

    override fun onStart() {
        super.onStart()
        loadAdIfMetaIsReady()
    }

    /**
     * Each stop tears the ad down fully, so the next onStart begins from an empty container.
     */
    override fun onStop() {
        Timber.tag(LOG_TAG).d("cancelling ad loads and destroying ad views.")
        if (adView is AdManagerAdView)
            (adView as AdManagerAdView).destroy()
        if (adView is POBBannerView)
            (adView as POBBannerView).destroy()
        adView = null
        loadJob?.cancel()
        loadJob = null
        destroyAllPublisherAdViews(adContainer)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adContainer = view.findViewById<ViewGroup>(R.id.adContainer)!!
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(pos: String? = "1", feed: String) = MobileAdhesionAdFrag().apply {
            arguments = bundleOf(
                "posArg" to pos,
                "feedArg" to feed
            )
        }
    }
}
