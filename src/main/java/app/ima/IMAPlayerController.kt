/*
 * Drives the IMA SDK for one ad placement. It builds an ads loader on the container view's UI
 * container and video player, requests an ad tag, and once an ads manager arrives it passes player
 * commands to that manager and sends IMA events back out. Commands come in through handleCommand
 * as an AdCommand whose type ordinal picks the action. Outgoing traffic goes through sendEvent,
 * which turns a payload into JSON and publishes it on the listener under a numbered event name.
 * The expected order is requestAd, then an init command after the loaded event has been sent, then
 * start; release takes the manager, loader and views down.
 */
package app.ima

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.quadator.connatixplayersdk.external.models.ObstructionPurpose
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import ima.payloads.AdCommand
import ima.payloads.AdEventPayload
import ima.payloads.AdImpressionEvent
import ima.payloads.EventNameMapper
import ima.payloads.ExternalAdErrorPayload
import ima.payloads.ExternalAdLoadedPayload
import ima.payloads.ExternalGenericPayload
import ima.payloads.ExternalInitAdPayload
import ima.payloads.ExternalRequestAdPayload
import ima.payloads.ExternalResizeAdPayload
import ima.payloads.ImaDataPayload
import kotlinx.serialization.json.Json
import selvito.internal.LogOutput
import selvito.internal.AdContainerRetry
import selvito.internal.BasePlayerView
import selvito.internal.LogConfig
import selvito.internal.LogLevel
import ima.PlayerCallbacks
import java.lang.ref.WeakReference

/**
 * The scale divides the container's pixel size when media dimensions are reported; with a null
 * context no loader is created, so later ad requests do nothing.
 */
internal class IMAPlayerController(
    context: Context?, val playerView: ImaAdContainerView,
    val placementId: String, private val scale: Float
) {
    /**
     * Held weakly and starts empty, so sendEvent publishes nothing until a listener is set or
     * after the referenced object is collected.
     */
    var listener = WeakReference<PlayerCallbacks>(null)
    /**
     * Created at most once, in init, and set to null by release, so requestAd after release does
     * nothing.
     */
    private var adsLoader: AdsLoader? = null
    /**
     * Null until the loaded callback fires, so init, start, pause, resume and skip commands sent
     * before then are ignored through the safe calls.
     */
    var adsManager: AdsManager? = null
    var adShowing = false

    /**
     * The loader is built only when the UI container, the video player and the context are all
     * non-null; if any is missing, adsLoader stays null for the controller's lifetime.
     */
    init {
        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        imaSdkSettings.language = "en"
        val sdkFactory = ImaSdkFactory.getInstance()
        playerView.adUIContainer?.let { adCont ->
            playerView.videoAdPlayer?.let { videoPlayer ->
                context?.let {
                    val adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(
                        adCont, videoPlayer
                    )
                    // Both listeners are registered once on the loader, so every later requestAd
                    // reports back through onLoaderError or onAdsManagerLoaded.
                    adsLoader = sdkFactory.createAdsLoader(it, imaSdkSettings, adDisplayContainer)
                    adsLoader?.addAdErrorListener { event -> onLoaderError(event) }
                    adsLoader?.addAdsLoadedListener { event -> onAdsManagerLoaded(event) }
                }
            }
        }
    }

    /**
     * Clears the container view's state, cancels its progress timer, destroys the manager and
     * releases the loader. The view detaching and the controller-list cleanup run only when the
     * container view has a ViewGroup parent.
     */
    fun release(keepInPlayer: Boolean) {
        playerView.callbacks.clear()
        playerView.adMediaInfos.clear()
        playerView.removeAllViews()
        playerView.currentMedia = null
        playerView.currentPod = null
        playerView.currentSource = null
        playerView.progressTimer?.cancel()
        playerView.progressTimer = null
        adsManager?.destroy()
        adsManager = null
        adsLoader?.release()
        adsLoader = null
        // The container's parent is the wrapper that is shown and hidden; removing the wrapper
        // from its own parent takes the whole ad out of the layout.
        val topParent = (playerView.parent as? ViewGroup)
        topParent?.let { adParent ->
            (adParent.parent as? ViewGroup)?.removeView(adParent)
            // With keepInPlayer false, every controller in the player's list with this placementId
            // is dropped, this one included.
            if (!keepInPlayer) {
                val playerListener = listener.get() as BasePlayerView?
                playerListener?.imaPlayerControllers?.removeAll {
                    it.placementId == placementId
                }
            }
        }
    }

    /**
     * Runs after loader or manager errors and after COMPLETED. GONE rather than INVISIBLE means
     * the wrapper takes no layout space, and it is also removed as a friendly obstruction.
     */
    fun hide() {
        adShowing = false
        val topParent = (playerView.parent as? ViewGroup)
        topParent?.let { adParent ->
            adParent.visibility = View.GONE
            val playerListener = listener.get() as BasePlayerView?
            playerListener?.removeFriendlyObstruction(adParent, null)
        }
    }

    /**
     * Destroys any earlier manager first so that only the manager from this request is kept.
     * Turning off autoPlayAdBreaks leaves playback waiting for the explicit start command.
     */
    fun requestAd(adUrl: String) {
        adsManager?.destroy()
        adsManager = null
        val sdkFactory = ImaSdkFactory.getInstance()
        val request = sdkFactory.createAdsRequest()
        request.adTagUrl = adUrl
        adsLoader?.settings?.autoPlayAdBreaks = false
        adsLoader?.requestAds(request)
        val level = LogLevel.DEBUG
        val message = "IMA AD REQUEST for $placementId"
        if (LogConfig.enabled) {
            // The branch follows the level's ordinal, so reordering LogLevel's constants changes
            // which output this message goes to.
            when (level.ordinal) {
                0 -> Log.w("IMAPlayerController", level.prefix() + " " + message)
                1 -> LogOutput.debug(level, ' ', message, "IMAPlayerController")
                2 -> LogOutput.error(level, ' ', message, "IMAPlayerController")
            }
        }
    }

    companion object {
        /**
         * Reports event 2 with the SDK's numeric error code, then hides the wrapper.
         */
        private fun IMAPlayerController.onLoaderError(event: AdErrorEvent) {
            sendEvent(2, ExternalAdErrorPayload(placementId, event.error.errorCodeNumber))
            hide()
            val level = LogLevel.ERROR
            val message = "IMA PREBID or POSTBID AdsLoader Ad Error for $placementId: ${event.error.message}"
            if (LogConfig.enabled) {
                LogOutput.error(level, ' ', message, "IMAPlayerController")
            }
        }

        /**
         * The manager is stored but not initialized here; init waits for command ordinal 1, and
         * the bid is announced as event 1 right away.
         */
        private fun IMAPlayerController.onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
            adsManager = event.adsManager
            val ap = ExternalGenericPayload(placementId)
            sendEvent(1, ap)
            val level = LogLevel.DEBUG
            val message = "IMA BID for $placementId"
            if (LogConfig.enabled) {
                LogOutput.debug(level, ' ', message, "IMAPlayerController")
            }
            // Listeners go onto each new manager, since requestAd replaces the previous one.
            adsManager?.addAdErrorListener { onManagerError(it) }
            adsManager?.addAdEventListener { onAdEvent(it) }
        }

        private fun IMAPlayerController.onManagerError(event: AdErrorEvent) {
            sendEvent(2, ExternalAdErrorPayload(placementId, event.error.errorCodeNumber))
            hide()
            val level = LogLevel.ERROR
            val message = "IMA POSTBID AdsManager Error for $placementId: ${event.error.message}"
            if (LogConfig.enabled) {
                LogOutput.error(level, ' ', message, "IMAPlayerController")
            }
        }

        /**
         * Works in two passes: the first handles the types that need their own payloads, and the
         * second maps types to numeric codes and sends the rest with a generic payload.
         */
        private fun IMAPlayerController.onAdEvent(event: AdEvent) {
            // Log all individual events except PROGRESS
            if (event.type != AdEvent.AdEventType.AD_PROGRESS) {
                val level = LogLevel.DEBUG
                val message = "IMA Event: ${event.type} for $placementId"
                if (LogConfig.enabled) {
                    LogOutput.debug(level, ' ', message, "IMAPlayerController")
                }
            }
            when (event.type) {
                AdEvent.AdEventType.LOADED -> {
                    val ad = event.ad
                    sendEvent(
                        4, ExternalAdLoadedPayload(
                            placementId, ad.creativeId, ad.skipTimeOffset,
                            adDuration = ad.duration, mediaWidth = ((playerView.parent.parent as ViewGroup).width / scale).toInt(),
                            mediaHeight = ((playerView.parent.parent as ViewGroup).height / scale).toInt()
                        )
                    )
                    val level = LogLevel.DEBUG
                    val message = "IMA AD LOADED for $placementId"
                    if (LogConfig.enabled) {
                        LogOutput.debug(level, ' ', message, "IMAPlayerController")
                    }
                }

                // Sends the impression as event 5 with the ad duration, then shows the wrapper and
                // registers it as a friendly obstruction, with an AdContainerRetry built from the
                // player and the wrapper.
                AdEvent.AdEventType.AD_IMPRESSION -> {
                    val ad = event.ad
                    sendEvent(
                        5,
                        AdImpressionEvent(placementId, ad.duration.toDouble())
                    )
                    adShowing = true
                    val topParent = playerView.parent as? ViewGroup
                    topParent?.let {
                        it.visibility = View.VISIBLE
                        val playerListener = listener.get() as BasePlayerView?
                        playerListener?.addFriendlyObstruction(
                            it, ObstructionPurpose.OTHER, "IMA Ad Container",
                            AdContainerRetry(playerListener, it)
                        )
                    }
                    val level = LogLevel.DEBUG
                    val message = "IMA IMPRESSION for $placementId"
                    if (LogConfig.enabled) {
                        LogOutput.debug(level, ' ', message, "IMAPlayerController")
                    }
                }

                // Fetch errors go out as event 2 with the fixed error code 301; unlike the loader
                // and manager error paths, this one does not hide the wrapper.
                AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                    sendEvent(
                        2,
                        ExternalAdErrorPayload(
                            placementId,
                            301
                        )
                    )
                    val level = LogLevel.ERROR
                    val message = "IMA POSTBID AdsManager Ad Fetch error for $placementId"
                    if (LogConfig.enabled) {
                        LogOutput.error(level, ' ', message, "IMAPlayerController")
                    }
                }

                else -> {}
            }
            // Event codes forwarded to the player; 0 means not forwarded
            val eventType = when (event.type) {
                // Clicks and icon taps share code 3; any type not listed maps to 0 and is not
                // forwarded.
                AdEvent.AdEventType.CLICKED, AdEvent.AdEventType.ICON_TAPPED -> 3
                AdEvent.AdEventType.COMPLETED -> 10
                AdEvent.AdEventType.ALL_ADS_COMPLETED -> 11
                AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> 2
                AdEvent.AdEventType.FIRST_QUARTILE -> 7
                AdEvent.AdEventType.MIDPOINT -> 8
                AdEvent.AdEventType.LOADED -> 4
                AdEvent.AdEventType.THIRD_QUARTILE -> 9
                AdEvent.AdEventType.STARTED -> 6
                AdEvent.AdEventType.PAUSED -> 13
                AdEvent.AdEventType.RESUMED -> 14
                AdEvent.AdEventType.SKIPPED -> 18
                AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> 17
                AdEvent.AdEventType.LOG -> 21
                else -> 0
            }
            // Codes 2 and 4 were already sent above with their specific payloads, so they are not
            // sent again in generic form.
            when (eventType) {
                0 -> {}
                // Error, loaded, impression and volume events are sent with their own payloads
                2, 4, 5, 19 -> {}
                else -> {
                    sendEvent(
                        eventType,
                        ExternalGenericPayload(placementId)
                    )
                    // A COMPLETED event produces event 10 and then event 15, the same code the
                    // stop command sends, and the wrapper is then hidden.
                    if (event.type == AdEvent.AdEventType.COMPLETED) {
                        sendEvent(
                            15,
                            ExternalGenericPayload(placementId)
                        )
                        hide()
                    }
                }
            }
        }
    }

    /**
     * The branch is picked by the ordinal of the command type, so the order of that enum's
     * constants decides the action; ordinals above 11 are ignored.
     */
    fun handleCommand(cc: AdCommand) {
        when (cc.type.ordinal) {
            // request ad for a placement
            0 -> {
                val payload = cc.payload
                when (payload) {
                    is ExternalRequestAdPayload -> {
                        // The request is sent to the player's controller whose placementId matches
                        // the payload id, which may not be this one. With no match, first throws,
                        // and the empty catch drops the request.
                        val playerListener = listener.get() as BasePlayerView?
                        if (playerListener != null) {
                            try {
                                playerListener.imaPlayerControllers
                                    .first { it.placementId == payload.id }
                                    .requestAd(payload.url)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }

            // init ad
            1 -> {
                val payload = cc.payload
                if (payload is ExternalInitAdPayload) {
                    // Preloading is turned off in the rendering settings passed to init; with no
                    // manager loaded yet, the command only logs.
                    val settings = ImaSdkFactory.getInstance().createAdsRenderingSettings()
                    settings.enablePreloading = false
                    adsManager?.init(settings)
                    val level = LogLevel.DEBUG
                    val message = "IMA INIT AD: ${payload.id} for $placementId"
                    if (LogConfig.enabled) {
                        LogOutput.debug(level, ' ', message, "IMAPlayerController")
                    }
                }
            }

            // start
            2 -> {
                adsManager?.start()
                val level = LogLevel.DEBUG
                val message = "IMA START AD for $placementId"
                if (LogConfig.enabled) {
                    LogOutput.debug(level, ' ', message, "IMAPlayerController")
                }
            }

            // stop
            3 -> {
                // Stop only emits event 15 and does not call the manager.
                sendEvent(15, ExternalGenericPayload(placementId))
                val level = LogLevel.DEBUG
                val message = "IMA AD STOPPED FOR $placementId"
                if (LogConfig.enabled) {
                    LogOutput.debug(level, ' ', message, "IMAPlayerController")
                }
            }

            // resize
            4 -> {
                val payload = cc.payload
                // Resize only logs the payload size; no view or manager is changed.
                if (payload is ExternalResizeAdPayload) {
                    val level = LogLevel.DEBUG
                    val message = "IMA AD RESIZED: (${payload.width}, ${payload.height}) FOR $placementId"
                    if (LogConfig.enabled) {
                        LogOutput.debug(level, ' ', message, "IMAPlayerController")
                    }
                }
            }

            // pause
            5 -> {
                adsManager?.pause()
                val level = LogLevel.DEBUG
                val message = "IMA AD PAUSED FOR $placementId"
                if (LogConfig.enabled) {
                    LogOutput.debug(level, ' ', message, "IMAPlayerController")
                }
            }

            // resume
            6 -> {
                adsManager?.resume()
                val level = LogLevel.DEBUG
                val message = "IMA AD RESUMED FOR $placementId"
                if (LogConfig.enabled) {
                    LogOutput.debug(level, ' ', message, "IMAPlayerController")
                }
            }

            // expand
            7 -> {
                // Expand and collapse only log.
                val level = LogLevel.DEBUG
                val message = "IMA AD EXPANDED FOR $placementId"
                if (LogConfig.enabled) {
                    LogOutput.debug(level, ' ', message, "IMAPlayerController")
                }
            }

            // collapse
            8 -> {
                val level = LogLevel.DEBUG
                val message = "IMA AD COLLAPSED FOR $placementId"
                if (LogConfig.enabled) {
                    LogOutput.debug(level, ' ', message, "IMAPlayerController")
                }
            }

            // skip
            9 -> {
                adsManager?.skip()
                val level = LogLevel.DEBUG
                val message = "IMA AD SKIPPED FOR $placementId"
                if (LogConfig.enabled) {
                    LogOutput.debug(level, ' ', message, "IMAPlayerController")
                }
            }

            // set volume
            10 -> {
                val payload = cc.payload
                if (payload is ImaDataPayload) {
                    // The volume is applied to the container view and then echoed as event 19,
                    // using this controller's placementId rather than the id in the incoming
                    // payload.
                    playerView.setVolume(payload.volume)
                    sendEvent(19, ImaDataPayload(placementId, payload.volume))
                    val level = LogLevel.DEBUG
                    val message = "IMA SET AD VOLUME: ${payload.volume} FOR $placementId"
                    if (LogConfig.enabled) {
                        LogOutput.debug(level, ' ', message, "IMAPlayerController")
                    }
                }
            }

            // destroy
            11 -> {
                // Uses keepInPlayer false, so this controller is also removed from the player's
                // controller list.
                release(false)
                val level = LogLevel.DEBUG
                val message = "IMA DESTROY AD FOR $placementId"
                if (LogConfig.enabled) {
                    LogOutput.debug(level, ' ', message, "IMAPlayerController")
                }
            }

            else -> {}
        }
    }

    /**
     * The numeric name becomes an event name through EventNameMapper. Any failure in encoding, in
     * the listener cast or in publishing is swallowed, so callers never see an exception.
     */
    internal fun sendEvent(name: Int, payload: AdEventPayload) {
        try {
            // The base AdEventPayload serializer encodes every payload type sent here, so the JSON
            // shape follows that serializer's setup.
            val instanceString = Json.encodeToString(AdEventPayload.serializer(), payload)
            val playerListener = listener.get() as BasePlayerView?
            playerListener?.publishScript(EventNameMapper.eventNameFromType(name), instanceString)
        } catch (e: Exception) {
            // Failed events are dropped
        }
    }
}
