package net.sydalor.sdk.manager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sydalor.core.CoreCache
import com.sydalor.core.CoreCompositeError
import com.sydalor.core.CoreConfigService
import com.sydalor.core.CoreErrorReporting
import com.sydalor.core.CoreErrorUtil
import com.sydalor.core.CoreRequestService
import com.sydalor.core.CoreSessionManager
import com.sydalor.core.CoreSettings
import com.sydalor.core.CoreTestAdType
import com.sydalor.core.CoreUtil
import com.sydalor.core.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.NtvSectionAdapter
import net.sydalor.sdk.NtvTestAdType
import net.sydalor.sdk.analytics.NtvTracker
import net.sydalor.sdk.analytics.TrackableEventNotifier
import net.sydalor.sdk.analytics.TrackableOpenMeasurementEvents
import net.sydalor.sdk.gam.NtvGAMService
import net.sydalor.sdk.injectable.NtvInjectable
import net.sydalor.sdk.injectable.NtvInjectableType
import net.sydalor.sdk.injector.NtvInjectorService
import net.sydalor.sdk.section.NtvSectionConfig
import net.sydalor.sdk.utils.NtvUtils
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * ## Overview
 * Allows the app publisher to configure and interact with the SDK. It supports requesting, fetching and injecting ads into an app
 */
internal class NtvManagerInternalImpl {
    /**
     * True until [initSdk] has run.
     */
    private var needsInit = true

    /**
     * Tracking targets for each share type, built on first use.
     */
    private val trackShareMap = lazy {
        // Keys must match exactly, case included. The values are what is passed to
        // sendTrackingRequest, so "facebook" sends "fb-messagedialog".
        mapOf(
            "share" to "share",
            "email" to "email",
            "pinterest" to "pinterest",
            "messenger" to "fb-messenger",
            "flipboard" to "flipboard",
            "sms" to "sms",
            "facebook" to "fb-messagedialog",
            "twitter" to "twitter",
            "print" to  "print",
            "linkedin" to  "linkedin"
        )
    }

    /**
     * Sets up the app context and the session manager, then loads the remote config in the background.
     */
    private fun initSdk(context: Context){
        // Cleared before any setup step, so a failure below is never retried. Later setupSection
        // calls skip init even if this call threw.
        needsInit = false
        // The application context is kept rather than the passed one, so no activity is held by
        // these static fields.
        CoreUtil.appCtx = context.applicationContext
        NtvUtils.contextRef = WeakReference(context.applicationContext)

        try {
            // A failure here is only recorded, and initialization still goes on to the config
            // fetch.
            CoreSessionManager.delegate = NtvSessionManager(context)
        } catch (t:Throwable) {
            CoreErrorReporting.addError( CoreCompositeError( t,"Failed to create CoreSessionManager"))
        }
        // Runs off the caller's thread, so setupSection returns before the config is loaded and
        // before the handler or Open Measurement below are set up.
        CoroutineScope(Dispatchers.Default).launch {

            CoreConfigService.fetchConfig()
            // Suspends this coroutine until the config fetch completes.
            val config = CoreConfigService.configDeferred.await()

            if (CoreSettings.errorReportingEnabled) {
                if (CoreSettings.errorReportingEnabled) {
                    CoreErrorUtil.registerUncaughtExceptionHandler()
                }
            }

            // Open Measurement is set up only when the loaded config turns it on.
            if(config.mOpenMeasurement)
            {
                TrackableOpenMeasurementEvents.initialize { }
            }
        }
    }


    private val gamKeyA = "ntv_a"
    private val gamNetworkKey = "ntv_dfp"
    private val gamAdUnitKey = "ntv_au"
    private val gamKeyM = "ntv_m"
    private val gamKeyZ = "ntv_z"
    private val gamKeyC = "ntv_c"
    private val gamKeyB = "ntv_b"

    // Places the cached ad for the location into a single ad layout; requests one when nothing is cached
    fun placeAdInView(view: View, containerView: ViewGroup, sectionID: String, adLocation: Int, gamSlot: Map<String, Any>?): Boolean {
        var didPlaceAd = false

        try {

            // Only a successful placement makes the view visible again. Every failure path leaves
            // it GONE.
            if(CoreSettings.isShouldHideWhileLoading)
                view.visibility = View.GONE

            val sectionConfig = CoreCache.getSection(sectionID)

            if (sectionConfig == null) {
                Log.warn("Failed to placeAdInView. Section '$sectionID' has not been initialized")
                return false
            }

            val adData = CoreCache.getAndDequeueAdFor(adLocation, containerView, sectionID)
            if (adData == null || adData.isPlaceholder() ||  adData.isInvalid() ) {

                // Returns before the hiding step below, so with placement disabled the first child
                // keeps its visibility.
                if(CoreSettings.isPlacementDisabled)
                    return false

                // Only an empty cache triggers a request. A placeholder or invalid ad is left
                // alone and no new one is fetched.
                if(adData == null) {
                    CoreRequestService.requestAd(sectionID, adLocation, containerView, gamSlot, { }, { })
                } else {
                    Log.info( "Ad data is placeholder or invalid. Aborting placeAdInView.")
                }
            } else {
                // A cached object of another type throws ClassCastException here, which the catch
                // below logs and reports.
                didPlaceAd = injectAdData(adData as NtvAdData , view, null,  containerView, sectionID)
                if (CoreSettings.isShouldHideWhileLoading && didPlaceAd) {
                    view.visibility = View.VISIBLE
                }
            }
        } catch (ex: Exception) {
            Log.error("Failed placeAdInView",ex)
            CoreErrorReporting.addErrorIfAbsent( CoreCompositeError( ex,"placeAdInView"))
            // Returns early, so the first child is not hidden after an exception.
            return didPlaceAd
        }

        // Only a ViewGroup with at least one child is touched. For a plain View nothing is hidden.
        if (!didPlaceAd) {
            val firstViewOfContainer = (view as? ViewGroup)?.getChildAt(0)

            if (firstViewOfContainer != null)
                firstViewOfContainer.visibility = View.GONE
        }

        return  didPlaceAd
    }

    // Injects the cached ad for the location into the given injectable
    fun injectAdAtPosition(injectable: NtvInjectable, containerView: ViewGroup, sectionID: String, adLocation: Int ): Boolean {
        var placed = false
        try {
            val ad = CoreCache.getAndDequeueAdFor(adLocation, containerView, sectionID)

            if(ad == null) {
                val msg = "Could not find Acme ad data for given location($adLocation) in section: $sectionID. Please make sure you prefetch an ad before using this api."
                Log.debug(msg)
            } else {

                if(ad.isPlaceholder() || ad.isInvalid()){
                    val msg = "Could not inject ad at position $adLocation in section: $sectionID. Ad is invalid or a placeholder."
                    Log.info(msg)
                } else {
                    placed = injectAdData(ad as NtvAdData, null, injectable, containerView, sectionID)
                }
            }
        } catch (ex: Exception) {
            Log.error("Failed bindAdToViewHolder",ex)
            CoreErrorReporting.addErrorIfAbsent( CoreCompositeError( ex,"bindAdToInjectable"))
        }

        return placed
    }

    /**
     * [setupSection] lets the SDK retain section metadata for a particular section,
     * initializing the SDK on first use.
     *
     * @param [adapter] Gets notified of events associated with injecting ads into this section
     * @param [sectionID] Identifier of the section
     * @param [context] Used to initialize the SDK on first use
     * @param [placements] Placements stored with the section
     * @param [sectionProps] Properties stored with the section
     *
     * @return [NtvSectionConfig] The section config, or null if setup failed.
     */
    fun setupSection(adapter: NtvSectionAdapter?, sectionID: String, context: Context, placements: Map<String, NtvPlacementInfoConvertible>?, sectionProps: Map<String, Any>?): NtvSectionConfig? {
        // Any Throwable, including one from initSdk, ends in a null result rather than
        // propagating.
        return try {
            if(needsInit)
                initSdk(context)

            // An existing section is reused as is, so placements and sectionProps only take effect
            // on the first setup of a given ID.
            var sectionConfig = CoreCache.getSection(sectionID) as NtvSectionConfig?
            if (sectionConfig == null) {
                sectionConfig = NtvSectionConfig(sectionID)
                CoreCache.addSection(sectionID, sectionConfig, placements, sectionProps)
            }

            // Replaced on every call, including with null, so the last caller's adapter wins.
            sectionConfig.adapter = adapter
            sectionConfig
        } catch (t:Throwable) {
            Log.warn("Failed to setup section $sectionID")
            CoreErrorReporting.addError( CoreCompositeError( t, "Failed to setup section"))
            null
        }
    }

    /**
     * [prefetchAdForSection] requests an ad for [sectionID], setting the section up first if needed.
     *
     * @param [sectionID] The Section ID. Must be same as passed to [setupSection]
     * @param [adLocation] The ad location that the request is for
     * @param [containerView] The view the ad is requested for
     * @param [gamSlot] Optional. GAM overrides
     * @param [context] Used to set up the section if it does not exist yet
     *
     */
    fun prefetchAdForSection(sectionID: String, adLocation: Int?, containerView: ViewGroup?, gamSlot: Map<String, Any>?, context: Context?) {
        // If section does not exist, create one.
        val sectionConfig = CoreCache.getSection(sectionID)
        // Without a context, a missing section stays missing, yet the request is still sent.
        if (sectionConfig == null && context != null)
            setupSection(null, sectionID, context, null, null)

        CoreRequestService.requestAd(sectionID, adLocation, containerView, gamSlot, { }, { })
    }

    /**
     * [getAdTypeAtLocation] returns the `adType` of the ad cached for this location. Requests an ad when none is cached
     *
     * @param [adLocation] The ad location that the request is for
     * @param [sectionID] The Section ID. Must be same as passed to [setupSection]
     * @param [containerView] The view the ad is requested for
     *
     * @return [NtvInjectableType] The injectable type of the cached ad, or null if no ad content is available
     */
    fun getAdTypeAtLocation(adLocation: Int, sectionID: String, containerView: ViewGroup): NtvInjectableType? {
        return try {
            val ad = CoreCache.getAndDequeueAdFor(adLocation, containerView, sectionID) as NtvAdData?
            if (ad != null) {
                // A cached ad without content yields null and, unlike the empty case, sends no new
                // request.
                if (ad.isAdContentAvailable) NtvInjectorService.toInjectableType(ad.adType) else null
            } else {
                CoreRequestService.requestAd(sectionID, adLocation, containerView, null, { }, { })
                null
            }
        } catch (castEx: ClassCastException) {
            // A cached object that is not NtvAdData yields null without a log entry.
            null
        } catch (t: Throwable) {
            Log.error("Failed getAdTypeForIndex",t)
            null
        }
    }

    companion object {


        /**
         * [requestGamAdWithParams] maps the GAM parameters read by [NtvGAMService] to request keys
         * and requests an ad for [sectionID].
         *
         * @param [impl] The manager holding the request keys
         * @param [sectionID] The Section ID
         * @param [containerView] The view the ad is requested for
         * @param [placements] The GAM parameters. Gotten from [NtvGAMService]
         */

        internal fun requestGamAdWithParams(impl: NtvManagerInternalImpl,  sectionID: String, containerView: ViewGroup, placements: HashMap<String, String>?) {

            Log.info( "GAM parameters: $placements" )

            // Insertion order is kept, so the parameters reach requestAd in the order they are
            // added below.
            val gamParams: MutableMap<String, Any> = LinkedHashMap()

            // A null or empty map sends no request at all; only the warning is logged.
            if (placements != null && placements.count() > 0) {
                // Each key is added only when the placements hold a value under the name this
                // config gives. Absent values are left out rather than sent empty.
                val dfpConfig = CoreConfigService.getConfig().gamParameters

                (placements[dfpConfig.adUnitID] as String?)?.let {
                    //ad unit id
                    gamParams[impl.gamAdUnitKey] = it
                }

                (placements[dfpConfig.versionPlacement] as String?)?.let {
                    //ntv_a
                    gamParams[impl.gamKeyA] = it
                }

                (placements[dfpConfig.integrationMode] as String?)?.let {
                    //ntv_b
                    gamParams[impl.gamKeyB] = it
                }

                (placements[dfpConfig.adUnitSize] as String?)?.let {
                    //ntv_c
                    gamParams[impl.gamKeyC] = it
                }

                (placements[dfpConfig.campaignID] as String?)?.let {
                    //ntv_m
                    gamParams[impl.gamKeyM] = it
                }

                (placements[dfpConfig.budgetID] as String?)?.let {
                    //ntv_z
                    gamParams[impl.gamKeyZ] = it
                }

                val trackingClickUrl = placements[dfpConfig.clickTrk]

                // Added whenever a test network key is set, whether or not test ads are enabled.
                CoreSettings.testNetworkKey?.let {
                    //ntv_dfp
                    gamParams[impl.gamNetworkKey] = (it)
                }

                // No location or container is passed, so the ad is requested for the section
                // alone.
                CoreRequestService.requestAd(sectionID, null, null, gamParams, { }, { })

            } else {
                Log.warn( "Could not make request for ads with DFP. Could not extract DFP parameters. Please contact support@adsdk.example.")
            }
        }

        private fun injectAdData(ad: NtvAdData, containerView: View?, injectable: NtvInjectable?, parent: ViewGroup, sectionID: String): Boolean {
            var didInject = false

            val sectionConfig = CoreCache.getSection(sectionID) as NtvSectionConfig?

            if (sectionConfig == null){
                Log.warn("Failed to injectAdData. Section '$sectionID' has not been initialized")
                return false
            }

            val adType = NtvInjectorService.toInjectableType(ad.adType)

            // An ad type with no injectable mapping returns false without a log entry.
            if (adType != null) {
                val injector = NtvInjectorService.getInjectorForTemplateType(adType, sectionConfig, ad.locationIdentifier)

                if (injector != null) {
                    // A caller-supplied injectable wins. Otherwise one is created from
                    // containerView, whose cast throws if it is not a ViewGroup; placeAdInView
                    // catches that as an Exception.
                    val inj = injectable ?: injector.createInjectable(containerView as ViewGroup?, ad)
                    if (inj != null) {
                        didInject = injector.inject(inj, ad)

                        if(didInject){
                            val injectedView = inj.view
                            val locationIdentifier = ad.locationIdentifier

                            // didInject stays true when this check fails. The ad is shown, but
                            // neither the adapter nor any tracker hears about it; only an error
                            // report is sent.
                            if (locationIdentifier != null && ad.coreAdData !== null) {
                                //inform publisher ad has been placed to allow additional user mutation [didPlaceAdInView]
                                sectionConfig.currentAdapter?.didPlaceAdInView( injectedView, ad, inj, locationIdentifier, sectionID, parent)

                                //Let Others view an Ad has been created. Trigger default trackers
                                for ( t in TrackableEventNotifier.getTrackableList()) {
                                    t.track( injectedView , ad)
                                }

                                //start tracking
                                val adTracker = sectionConfig.trackers[parent] ?: NtvTracker(parent).also {
                                    // One tracker per parent view, created on the first placement
                                    // and reused for every later ad injected under the same
                                    // parent.
                                    sectionConfig.trackers[parent] = it
                                }

                                adTracker.startAdTracking( injectedView , ad)
                            }else {
                                val coreAd = ad.coreAdData
                                val error = "Null values detected after injecting ad. Unable to track."+"-adLocation: $locationIdentifier"+" -coreAd: $coreAd"
                                CoreErrorReporting.reportError( error)
                            }
                        }
                    }
                } else {
                    Log.warn("Could not create/use layout for ad type `" + ad.adType + "`. Please make sure you register an injectable layout for each ad type with the NativoSDK.")
                }
            }
            return didInject
        }
    }

    /**
     * [requestGamAd] requests an ad set up in Google Ad Manager (GAM) for [sectionID] into [containerView].
     * With test ads enabled, the test GAM values from the config are used instead.
     *
     * @param [containerView] The view the ad is requested for
     * @param [sectionID] The Section ID. Section is the user defined name for each App Section for ID purposes.
     */
    fun requestGamAd(containerView: ViewGroup, sectionID: String) {

        // An adapter is required even on the test-ad path below.
        val sectionConfig = CoreCache.getSection(sectionID) as NtvSectionConfig?

        if (sectionConfig?.adapter == null) {
            Log.warn("NtvSectionAdapter not set. Could not make request for ad. Please call `NativoSDK.setNotificationAdapterForSection()`")
            return
        }

        // Checked in this order: adapter, then GAM, then section ID. Only the first failing check
        // is logged.
        if (!CoreSettings.isGAMEnabled.value) {
            Log.warn("GAM must be enabled and version set before making request")
            return
        }

        // An empty section ID is accepted only while test ads are enabled.
        if (sectionID.isEmpty() && !CoreSettings.isTestAdsEnabled.value) {
            Log.warn("The publication section url must be set.")
            return
        }

        if (CoreSettings.isTestAdsEnabled.value) {
            Log.info("Loading test GAM ad")

            val gamParams: MutableMap<String, Any> = LinkedHashMap()

            val test = CoreConfigService.getConfig().gamTest

            val NtvAdUnitId = test.adUnitId
            gamParams[gamAdUnitKey] = NtvAdUnitId

            val NtvCampaignID = test.kDFPCampaignID
            gamParams[gamKeyM] = NtvCampaignID

            val NtvAdUnitSize = test.kDFPAdUnitSize
            gamParams[gamKeyC] = NtvAdUnitSize

            val testNetwork = CoreSettings.testNetworkKey

            if (testNetwork != null)
                gamParams[gamNetworkKey] = testNetwork

            CoreRequestService.requestAd(sectionID, null, null, gamParams, { }, { })
            return
        }

        // The GAM fetch completes through the callback, and the ad request is sent only once it
        // delivers placements.
        NtvGAMService().apply{
            fetchAd(containerView) { placements -> requestGamAdWithParams(this@NtvManagerInternalImpl, sectionID, containerView, placements) }
        }

    }

    /**
     * [enableTestAds] enables test ads of the given [type] for ad placements.
     *
     * @param [type] The Ad Type to use for ad placements. Refer to [NtvTestAdType] for options.
     *
     */
    fun enableTestAds(type: NtvTestAdType) {

        // Matches by ordinal, so NtvTestAdType and CoreTestAdType must declare their constants in
        // the same order. Reordering either one silently maps to the wrong type.
        val coreAdType = CoreTestAdType.fromOrdinal(type.ordinal)
        if (coreAdType != null) {
            CoreSettings.setTestAdType( coreAdType)
            Log.info("Test ads enabled.")
        } else {
            val msg ="Test ad type " + type + " not found. Could not enable test ads."
            Log.debug(msg)
            // Test ad settings are left unchanged in this case.
            CoreErrorReporting.reportError( "Failed enable test ads: $type")
        }
    }

    /**
     * [trackShareAction] sends the tracking request mapped to [shareType].
     *
     * @param [shareType] The share type. If no tracker is mapped to it, nothing is sent
     */
    fun trackShareAction(shareType: String?) {
        try {

            // A null share type does nothing, not even the debug log.
            shareType?.let {type ->
                trackShareMap.value[type]?.takeIf {url-> url.isNotEmpty() }?.let{ url ->
                    CoreRequestService.sendTrackingRequest( url, { })
                } ?: Log.debug("No mapped tracking URL found for: $type")
            }

        } catch (t: Throwable) {
            // Failures are recorded and never rethrown to the caller.
            CoreErrorReporting.addError( CoreCompositeError( t, "Failed track share action"))
        }
    }


}
