/*
 * Connects the SDK's ad tracking callbacks to the Open Measurement (OMID) SDK. `initialize`
 * activates OMID on the main thread, registers one instance with `TrackableEventNotifier`, and
 * fetches reference data before it calls back. `createSession` builds one `AdSession` per ad and
 * stores the session, its `AdEvents` and, for video, its `MediaEvents` on `NtvAdData`. Every later
 * tracking call goes through those stored objects with safe calls, so these calls do nothing until
 * a session exists. Impressions are reported only when the requested type matches the type derived
 * from `data.rateType`.
 */
package net.sydalor.sdk.analytics

import android.view.SurfaceView
import android.view.View
import java.net.URL
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.iab.omid.library.nativo.Omid
import com.iab.omid.library.nativo.adsession.AdEvents
import com.iab.omid.library.nativo.adsession.AdSession
import com.iab.omid.library.nativo.adsession.AdSessionConfiguration
import com.iab.omid.library.nativo.adsession.AdSessionContext
import com.iab.omid.library.nativo.adsession.CreativeType
import com.iab.omid.library.nativo.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.nativo.adsession.ImpressionType
import com.iab.omid.library.nativo.adsession.Owner
import com.iab.omid.library.nativo.adsession.Partner
import com.iab.omid.library.nativo.adsession.VerificationScriptResource
import com.iab.omid.library.nativo.adsession.media.MediaEvents
import com.iab.omid.library.nativo.adsession.media.PlayerState
import com.sydalor.core.CoreCompositeError
import com.sydalor.core.CoreConfigService
import com.sydalor.core.CoreErrorReporting
import com.sydalor.core.CoreRequestService
import com.sydalor.core.CoreUtil
import com.sydalor.core.Log
import com.sydalor.core.VideoTrackingProperties
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.utils.NtvUtils

/**
 * Holds no per-ad state of its own: sessions, event objects and completion flags all live on the
 * `NtvAdData` passed in.
 */
class TrackableOpenMeasurementEvents : Trackable {
    /**
     * These names are matched against each entry of the `events` list in `trackVideoProgress`;
     * "mute" and "unmute" are matched there as literal strings.
     */
    private val pauseEvent = "pause"
    private val resumeEvent = "resume"
    private val videoStartEvent = "videoStart"
    private val videoEndEvent = "videoEnd"
    private val exitFullscreenEvent = "exitFullscreen"
    private val fullscreenEvent = "fullscreen"
    private val firstQuartileEvent = "25%"
    private val midpointEvent = "50%"
    private val thirdQuartileEvent = "75%"
    private val skippedEvent = "video_skipped"
    private val viewabilityEvent = "vvi"

    /**
     * Passed with the SDK version to `Partner.createPartner`, while `customSlotId` and
     * `contentUrl` go empty into the session context.
     */
    private val partnerName = "Nativo"
    private val customSlotId = ""
    private val contentUrl = ""

    override fun trackPixelImpression(data: NtvAdData) {
        // The `== false` test means a null `coreAdData` does not block tracking; only an explicit
        // false stops it, as in each entry point below.
        if (data.coreAdData?.isTrackingEnabled == false) return

        // Reaches OMID only when `rateType` is 8, the value `trackImpression` maps to `ONE_PIXEL`.
        trackImpression(data, ImpressionType.ONE_PIXEL)
    }

    override fun trackDataEmpty(data: NtvAdData) {
        // Not implemented
    }

    override fun trackVideoProgress(events: List<String>, videoInfo: Map<String, VideoTrackingProperties>, data: NtvAdData) {
        if (data.coreAdData?.isTrackingEnabled == false) return

        // Once `videoComplete` is set, by the end event or by a failure below, later progress
        // calls for this ad are ignored.
        if (data.videoComplete) return

        // The work is posted to the main dispatcher, so this method returns before any event is
        // processed; events then run in list order.
        val scope = MainScope()
        scope.launch {
            try {
                for (event in events) {
                    Log.debug("Om Tracker called on ad " + data.adID + " for event " + event)

                    // Evaluated inside the loop, so an empty `events` list never touches the
                    // player; a missing player throws into the catch below.
                    val videoPlayer = data.videoPlayer!!

                    when (event) {
                        videoStartEvent -> {
                            videoPlayer.let {
                                val duration = it.duration
                                // OMID's start takes a player volume, so a muted player reports 0
                                // and any other state reports 1.
                                val v: Float = if (it.isMuted) 0f else 1f

                                data.omVideoEvents?.apply {
                                    start(duration, v)
                                }

                                // For `rateType` 7 the start of playback counts as the impression;
                                // `trackImpression` maps 7 to `OTHER`, so this call matches.
                                if (data.rateType == 7) {
                                    trackImpression(
                                        data,
                                        ImpressionType.OTHER
                                    )
                                }
                            }
                        }
                        viewabilityEvent -> {
                            // For `rateType` 5 the viewability event is the impression trigger.
                            // `rateType` 6 plays the same role at the video end below.
                            if (data.rateType == 5) {
                                trackImpression(
                                    data,
                                    ImpressionType.OTHER
                                )
                            }
                        }
                        firstQuartileEvent -> data.omVideoEvents?.apply {
                            firstQuartile()
                        }
                        midpointEvent -> data.omVideoEvents?.apply { midpoint() }
                        thirdQuartileEvent -> data.omVideoEvents?.apply { thirdQuartile() }
                        videoEndEvent -> {
                            if (data.rateType == 6) {
                                trackImpression(
                                    data,
                                    ImpressionType.OTHER
                                )
                            }

                            data.omVideoEvents?.apply {
                                complete()
                            }

                            // Marks the ad finished, so no quartile or state event is sent after
                            // `complete()`.
                            data.videoComplete = true
                        }
                        pauseEvent -> data.omVideoEvents?.apply { pause() }
                        resumeEvent -> data.omVideoEvents?.apply { resume() }
                        skippedEvent -> data.omVideoEvents?.apply { skipped() }
                        fullscreenEvent -> data.omVideoEvents?.apply { playerStateChange(PlayerState.FULLSCREEN) }
                        exitFullscreenEvent -> {
                            data.omVideoEvents?.apply { playerStateChange(PlayerState.NORMAL) }

                            val videoView = videoPlayer.videoInjectable.view
                            // `createSession` reuses `data.omSession` when present, so this
                            // registers the player's view on the existing session and rebuilds its
                            // event objects.
                            createSession(videoView, data)
                        }
                        "mute" -> data.omVideoEvents?.apply { volumeChange(0f) }
                        "unmute" -> data.omVideoEvents?.apply { volumeChange(1f) }
                    }
                }
            } catch (e: Exception) {
                // `addErrorIfAbsent` keeps one copy per error. Setting `videoComplete` then stops
                // all further progress tracking for this ad.
                CoreErrorReporting.addErrorIfAbsent(CoreCompositeError(e, "trackVideoProgressInternal"))
                data.videoComplete = true
            }
        }
    }

    override fun trackOtherImpression(data: NtvAdData) {
        if (data.coreAdData?.isTrackingEnabled == false) return

        trackImpression(data, ImpressionType.OTHER)
    }

    override fun createSession(view: View, data: NtvAdData) {
        if (data.coreAdData?.isTrackingEnabled == false) return

        // A new session is built only when the ad has none yet; otherwise the stored one is reused
        // for view registration below.
        var session: AdSession? = data.omSession

        if (session == null) {
            try {
                val verificationForAdSession: MutableList<VerificationScriptResource> = ArrayList()
                val omsdkTrackingData = data.coreAdData?.omsdkTrackingData

                // Each tracking entry yields one verification resource. With no parameters and no
                // vendor key the parameterless factory is used; otherwise the factory with
                // parameters is used, and it gets null parameters when only the vendor key is
                // present.
                omsdkTrackingData?.forEach { omsdkData ->
                    val parameters = omsdkData.verificationParameters
                    val vendorKey = omsdkData.vendorKey
                    val verificationScriptURLString = omsdkData.verificationScriptUrl

                    val verificationScriptResource = when {
                        parameters == null -> {
                            if (vendorKey != null) {
                                VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, URL(verificationScriptURLString), null)
                            } else {
                                VerificationScriptResource.createVerificationScriptResourceWithoutParameters(URL(verificationScriptURLString))
                            }
                        }
                        else -> VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, URL(verificationScriptURLString), parameters)
                    }

                    verificationForAdSession.add(verificationScriptResource)
                }

                // An optional script from the SDK config is appended after the per-ad ones.
                if (CoreConfigService.getConfig().omVerificationEnabled) {
                    val nativoOmVerificationScriptURLObject =
                        URL(CoreConfigService.getConfig().omVerificationScriptUrl)
                    val nativoOmVerificationScript =
                        VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                            nativoOmVerificationScriptURLObject
                        )

                    verificationForAdSession.add(nativoOmVerificationScript)
                }

                // With no verification script at all, `session` stays null and the failure is
                // logged below.
                if (verificationForAdSession.size > 0) {
                    val partner: Partner = Partner.createPartner(this.partnerName, CoreUtil.getSdkVersion())

                    val publisherAdSessionContext = AdSessionContext.createNativeAdSessionContext(
                        partner,
                        customReferenceData,
                        verificationForAdSession,
                        contentUrl,
                        customSlotId)

                    // Same mapping as in `trackImpression`: for example 3 gives `VIEWABLE`, 5
                    // gives `OTHER`, and an unlisted value such as 1 gives `UNSPECIFIED`. If the
                    // two mappings differ, impressions stop matching the session's declared type.
                    val impressionType = when (data.rateType) {
                        3 -> ImpressionType.VIEWABLE
                        2 -> ImpressionType.BEGIN_TO_RENDER
                        4, 5, 6, 7 -> ImpressionType.OTHER
                        8 -> ImpressionType.ONE_PIXEL
                        else -> ImpressionType.UNSPECIFIED
                    }

                    // The two video ad types declare a `VIDEO` creative with a native media-event
                    // owner. Other ads are `NATIVE_DISPLAY` with media owner `NONE`, which is why
                    // only video ads get `MediaEvents` below.
                    val adSessionConfiguration = if (data.adType == NtvAdData.AdType.VIDEO_SCROLL_TO_PLAY || data.adType == NtvAdData.AdType.VIDEO_CLICK_TO_PLAY) {
                        AdSessionConfiguration.createAdSessionConfiguration(CreativeType.VIDEO, impressionType, Owner.NATIVE, Owner.NATIVE, false)
                    } else {
                        AdSessionConfiguration.createAdSessionConfiguration(CreativeType.NATIVE_DISPLAY, impressionType, Owner.NATIVE, Owner.NONE, false)
                    }

                    session = AdSession.createAdSession(adSessionConfiguration, publisherAdSessionContext)
                }
            } catch (ce: Exception) {
                val error = CoreCompositeError(ce, "OMSDK createAdSession")
                // The error is reported only when an equal error has not been reported before, so
                // repeated failures for the same cause are sent once.
                if (!CoreErrorReporting.reportedErrors.contains(error)) {
                    CoreErrorReporting.reportError(error)
                }
            }
        }

        if (session == null) {
            Log.error("Failed to create Open Measurement tracking session.")
        } else {
            // Stored before any setup step that can throw, so a later call reuses this session
            // instead of building another.
            data.omSession = session
            try {
                session.registerAdView(view)

                if (data.adType == NtvAdData.AdType.VIDEO_SCROLL_TO_PLAY || data.adType == NtvAdData.AdType.VIDEO_CLICK_TO_PLAY) {
                    data.omVideoEvents = MediaEvents.createMediaEvents(session)

                    // Needs `data.omSession`, which was set just above.
                    addFriendlyObstructions(data)
                }

                data.omEvents = AdEvents.createAdEvents(session)

                // Started last, once the view, obstructions and event objects are attached.
                session.start()
            } catch (e: Exception) {
                Log.debug("Failed to setup OpenMeasurement ad events", e)
            }
        }
    }

    override fun trackViewableImpression(adView: View?, data: NtvAdData) {
        // A null view skips tracking. Beyond this check the view is not used, since the impression
        // goes through the stored `AdEvents`.
        if (adView == null) return

        if (data.coreAdData?.isTrackingEnabled == false) return

        trackImpression(data, ImpressionType.VIEWABLE)
    }

    override fun trackBeginToRender(adView: View?, data: NtvAdData) {
        if (data.coreAdData?.isTrackingEnabled == false) return

        if (data.isAdContentAvailable) {
            // `didTrack2` being true means the ad was already tracked, so neither loaded nor
            // impression is sent again.
            if (data.coreAdData?.didTrack2 == true) {
                Log.debug(data.hashCode().toString() + " ad already tracked")
                return
            }

            // Loaded is sent before the begin-to-render impression, which only fires when
            // `rateType` is 2.
            trackLoaded(data)
            trackImpression(data, ImpressionType.BEGIN_TO_RENDER)
        }
    }

    companion object {
        /**
         * Exposed to Java as a static field. `initialize` sets it from the fetched response, and
         * `createSession` reads it, so sessions built before the fetch answers get null.
         */
        @JvmField
        var customReferenceData: String? = null

        /**
         * Activation runs on the main thread. `callback` is invoked on every path, but on success
         * only after the fetch responds.
         */
        fun initialize(callback: () -> Unit) {
            val scope = MainScope()
            scope.launch {
                try {
                    val context = NtvUtils.contextRef.get()
                    Omid.activate(context)

                    when {
                        Omid.isActive() -> {
                            // Only a successfully activated OMID registers this tracker, so none
                            // of the callbacks above run otherwise.
                            TrackableEventNotifier.trackables.add(TrackableOpenMeasurementEvents())

                            Omid.updateLastActivity()

                            CoreRequestService.fetch(
                                CoreConfigService.getConfig().omSdkJsUrl
                            ) { response ->
                                customReferenceData = response
                                callback()
                            }
                        }
                        else -> {
                            Log.error("OM SDK activation failed")
                            callback()
                        }
                    }
                } catch (e: Exception) {
                    Log.debug("OM SDK activation error", e)
                    callback()
                }
            }
        }

        /**
         * Sends `impressionOccurred` through the stored `AdEvents`. Ads without available content
         * report nothing.
         */
        private fun trackImpression(data: NtvAdData, impressionType: ImpressionType) {
            if (data.isAdContentAvailable) {
                val rateType = data.rateType

                // Example: at video end with `rateType` 6, the requested `OTHER` equals the mapped
                // `OTHER`, so the impression fires. A `ONE_PIXEL` request for the same ad does not
                // match and is dropped.
                val rateImpressionType = when (rateType) {
                    3 -> ImpressionType.VIEWABLE
                    2 -> ImpressionType.BEGIN_TO_RENDER
                    4, 5, 6, 7 -> ImpressionType.OTHER
                    8 -> ImpressionType.ONE_PIXEL
                    else -> ImpressionType.UNSPECIFIED
                }

                // Only report the impression type the ad is rated on
                if (impressionType == rateImpressionType) {
                    Log.debug("Om Tracker called for impression of type " + impressionType + "ntv type" + rateType)

                    // No-op when `createSession` never produced `AdEvents` for this ad.
                    data.omEvents?.impressionOccurred()
                }
            }
        }

        /**
         * Registers video controls as friendly obstructions on the ad's session, so they are not
         * counted as covering the ad. It does nothing without a session.
         */
        private fun addFriendlyObstructions(data: NtvAdData) {
            val session = data.omSession

            if (session != null) {
                data.videoPlayer?.let {
                    val container = it.videoInjectable?.videoContainer

                    container?.let {
                        // Only direct children of the container are visited; the `SurfaceView`
                        // carrying the video is the one child left out.
                        for (childIdx in 0 until it.childCount) {
                            val view = it.getChildAt(childIdx)

                            // Don't mark video view as being an obstruction
                            if (view !is SurfaceView) {
                                session.addFriendlyObstruction(view, FriendlyObstructionPurpose.VIDEO_CONTROLS, null)
                            }
                        }
                    }
                }

                // The play button, restart button and progress bar are each registered when
                // present, independently of the container loop.
                data.videoPlayer?.videoInjectable?.playButton?.let {
                    session.addFriendlyObstruction(it, FriendlyObstructionPurpose.VIDEO_CONTROLS, null)
                }

                data.videoPlayer?.videoInjectable?.restartButton?.let {
                    session.addFriendlyObstruction(it, FriendlyObstructionPurpose.VIDEO_CONTROLS, null)
                }

                data.videoPlayer?.videoInjectable?.progressBar?.let {
                    session.addFriendlyObstruction(it, FriendlyObstructionPurpose.VIDEO_CONTROLS, null)
                }
            }
        }

        private fun trackLoaded(data: NtvAdData) {
            // Same content check as `trackImpression`, but logged so a skipped loaded event is
            // visible.
            if (!data.isAdContentAvailable) {
                Log.debug("OM SDK tracking not called. No ad available")
                return
            }

            // Safe call: nothing is sent if no session was set up for this ad.
            data.omEvents?.loaded()

            Log.debug("Om Tracker called for loaded for ad " + data.hashCode())
        }
    }
}
