/*
 * Exposes a video player as a public Kotlin API by wrapping one InternalPlayer, which is also the
 * ViewGroup the app places in its layout. Most query and command methods follow one path: they
 * queue a ConsoleListener tagged with the method and the caller's exception handler on the
 * player's jsConsoleListenerQueue, then call evaluateScript with a per-method callback object and
 * a script that calls window.player. Other calls, such as play, pause, volume and quality, are
 * forwarded straight to InternalPlayer. The pause and resume hooks share each ad container's
 * savedPosition, so prepareForOnPause must run before prepareForOnResume.
 */
package com.quadator.connatixplayersdk.external

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import app.settings.ApiCallInfo
import app.settings.ApiOperationType
import app.settings.BaseApiCallInfo
import app.settings.ElementsPlayerMethod

import selvito.internal.AvailableQualitiesCallback
import selvito.internal.ConsoleListener
import selvito.internal.DisableAdsInBackgroundCallback
import selvito.internal.DisableAdvertisingCallback
import selvito.internal.EarlyPlayerInitializer
import selvito.internal.EnableAdsInBackgroundCallback
import selvito.internal.EnableAdvertisingCallback
import selvito.internal.GetApiConfigCallback
import selvito.internal.GetConnectionTypeCallback
import selvito.internal.GetPlayerTypeCallback
import selvito.internal.GetPlaylistDetailsCallback
import selvito.internal.GetPlaylistIdCallback
import selvito.internal.GetQualityCallback
import selvito.internal.GetSessionDataConfigCallback
import selvito.internal.GetSizeCallback
import selvito.internal.GetSubtitlesCallback
import selvito.internal.GetVideoCurrentPositionCallback
import selvito.internal.GetVideoDetailsCallback
import selvito.internal.GetVideoDurationCallback
import selvito.internal.GetVideoIndexCallback
import selvito.internal.GetVolumeCallback
import selvito.internal.InternalPlayer
import selvito.internal.IsViewableCallback
import selvito.internal.LoadExternalMediaCallback
import selvito.internal.NextVideoCallback
import selvito.internal.PrevVideoCallback
import selvito.internal.RemoveJsQueryTargetingCallback
import selvito.internal.SetPlaylistDetailsCallback
import selvito.internal.SetSizeCallback
import selvito.internal.SetSubtitleCallback
import selvito.internal.SetSubtitleTrackCallback
import selvito.internal.SetVideoIndexCallback
import selvito.internal.SetVideoPositionCallback
import selvito.internal.ToggleFullScreenButtonCallback
import selvito.internal.ToggleFullScreenCallback
import selvito.internal.ToggleSubtitlesCallback
import selvito.internal.TrackCustomClickCallback
import selvito.internal.UpdateDynamicCuePointsCallback
import selvito.internal.UpdateJsQueryTargetingCallback

import com.quadator.connatixplayersdk.external.exceptions.BaseAPIException
import com.quadator.connatixplayersdk.external.exceptions.ElementsAPIException
import com.quadator.connatixplayersdk.external.interfaces.BaseAPI
import com.quadator.connatixplayersdk.external.interfaces.SelvitoPlayerListener
import com.quadator.connatixplayersdk.external.interfaces.ElementsAPI
import com.quadator.connatixplayersdk.external.interfaces.EventsAPI
import com.quadator.connatixplayersdk.external.models.ConnectionType
import com.quadator.connatixplayersdk.external.models.ElementsConfig
import com.quadator.connatixplayersdk.external.models.EventType
import com.quadator.connatixplayersdk.external.models.ExternalMedia
import com.quadator.connatixplayersdk.external.models.LineItemMetadata
import com.quadator.connatixplayersdk.external.models.MediaClickType
import com.quadator.connatixplayersdk.external.models.ObstructionPurpose
import com.quadator.connatixplayersdk.external.models.PlayerEvent
import com.quadator.connatixplayersdk.external.models.PlayerSize
import com.quadator.connatixplayersdk.external.models.PlayerType
import com.quadator.connatixplayersdk.external.models.PlaylistDetails
import com.quadator.connatixplayersdk.external.models.PlaylistMetadata
import com.quadator.connatixplayersdk.external.models.SessionDataConfig
import com.quadator.connatixplayersdk.external.models.Track
import com.quadator.connatixplayersdk.external.models.VideoDetails
import com.quadator.connatixplayersdk.external.models.VideoQuality

import java.lang.ref.WeakReference

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Implements BaseAPI, ElementsAPI and EventsAPI over a single InternalPlayer built from the given
 * context, config and optional listener, and keeps no other state of its own.
 */
class ElementsPlayer(
    context: Context,
    config: ElementsConfig,
    listener: SelvitoPlayerListener?
) : BaseAPI, ElementsAPI, EventsAPI {

    /**
     * Every property and method below reads, writes or calls this one instance, so it holds all
     * player state, including the listener queue, the IMA controllers and event subscriptions.
     */
    private val internalElementsPlayer = InternalPlayer(context, config, listener)


    /**
     * Returns the InternalPlayer itself typed as a ViewGroup, so adding this view to a layout adds
     * the same object that runs the scripts.
     */
    val view: ViewGroup
        get() = internalElementsPlayer

    /**
     * Reads and writes the layout params of the wrapped view directly; null is passed through
     * unchanged.
     */
    var layoutParams: ViewGroup.LayoutParams?
        get() = internalElementsPlayer.layoutParams
        set(value) {
            internalElementsPlayer.layoutParams = value
        }

    /**
     * Exposes the player's listener as a WeakReference, so a listener set through this property is
     * held only weakly here.
     */
    var listener: WeakReference<SelvitoPlayerListener>?
        get() = internalElementsPlayer.weakListener
        set(value) {
            internalElementsPlayer.weakListener = value
        }

    /**
     * Forwards the logging flag to InternalPlayer; this wrapper keeps no copy of its own.
     */
    override var shouldLog: Boolean
        get() = internalElementsPlayer.shouldLog
        set(value) {
            internalElementsPlayer.shouldLog = value
        }

    /**
     * The WebView that runs the window.player scripts sent by evaluateScript throughout this
     * class.
     */
    override val playerWebView: WebView
        get() = internalElementsPlayer.playerWebView

    /**
     * Startup is asynchronous: this returns at once, and the initializer runs later on the new
     * thread's looper.
     */
    override fun start() {
        // The advertising id is looked up off the main thread
        val thread = HandlerThread("AdvertisingIdThread")
        // The thread has to be started before its looper is read on the next line; a HandlerThread
        // has no looper until it starts.
        thread.start()
        // EarlyPlayerInitializer receives the thread along with the player, and a new thread is
        // created on each call to start.
        Handler(thread.looper).post(EarlyPlayerInitializer(internalElementsPlayer, thread))
    }

    /**
     * Releases the InternalPlayer; this wrapper does nothing else on stop.
     */
    override fun stop() {
        internalElementsPlayer.release()
    }

    /**
     * Restores each showing ad video to the position stored by prepareForOnPause; containers that
     * are not showing video are left alone.
     */
    override fun prepareForOnResume() {
        internalElementsPlayer.imaPlayerControllers.forEach { controller ->
            val adContainer = controller.playerView
            // Only containers showing video are seeked, which matches the condition under which
            // prepareForOnPause stored a position.
            if (adContainer.isVideoShowing()) {
                // If videoView is null the safe call skips the seek, so savedPosition stays stored
                // but unused.
                adContainer.videoView?.seekTo(adContainer.savedPosition)
            }
        }
    }

    override fun prepareForOnPause() {
        // Remember where each shown ad video stopped so it can be restored on resume
        internalElementsPlayer.imaPlayerControllers.forEach { controller ->
            val adContainer = controller.playerView
            if (adContainer.isVideoShowing()) {
                // A null videoView stores 0, so a later resume would seek that container to the
                // start.
                adContainer.savedPosition = adContainer.videoView?.currentPosition ?: 0
            }
        }
    }

    /**
     * Forwards the bundle id to InternalPlayer; null is stored as given.
     */
    override var bundleId: String?
        get() = internalElementsPlayer.bundleId
        set(value) {
            internalElementsPlayer.bundleId = value
        }

    /**
     * Getter pattern used throughout: the ConsoleListener is always queued, even when onException
     * is null, and then the script is evaluated; the result comes back asynchronously through
     * onResult.
     */
    override fun getApiConfig(
        onResult: (ElementsConfig) -> Unit,
        onException: ((ElementsAPIException) -> Unit)?
    ) {
        // The listener is queued before evaluateScript is called, so it is already in the queue
        // when the script is sent.
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(ApiCallInfo(ElementsPlayerMethod.GET_API_CONFIG, onException))
        )
        // The callback receives onResult, onException and the player, so the result of the script
        // reaches the caller through this object.
        internalElementsPlayer.evaluateScript(
            GetApiConfigCallback(onResult, onException, internalElementsPlayer),
            "window.player.getApiConfig();"
        )
    }

    override fun getPlaylistId(
        onResult: (String) -> Unit,
        onException: ((ElementsAPIException) -> Unit)?
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(ApiCallInfo(ElementsPlayerMethod.GET_PLAYLIST_ID, onException))
        )
        // Unlike the other getters, this callback is built without onException; the handler
        // reaches this call only through the queued ConsoleListener.
        internalElementsPlayer.evaluateScript(
            GetPlaylistIdCallback(onResult, internalElementsPlayer),
            "window.player.getPlaylistId();"
        )
    }

    /**
     * Follows the getter pattern: queue a listener tagged GET_PLAYLIST_DETAILS, then evaluate the
     * script and deliver the parsed details to onResult.
     */
    override fun getPlaylistDetails(
        onResult: (PlaylistDetails) -> Unit,
        onException: ((ElementsAPIException) -> Unit)?
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(ApiCallInfo(ElementsPlayerMethod.GET_PLAYLIST_DETAILS, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetPlaylistDetailsCallback(onResult, onException, internalElementsPlayer),
            "window.player.getPlaylistDetails();"
        )
    }

    /**
     * Setter pattern: the listener is queued only when a handler is given, and the callback still
     * receives the possibly null onException.
     */
    override fun setPlaylistDetails(metadata: PlaylistMetadata, onException: ((ElementsAPIException) -> Unit)?) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.SET_PLAYLIST_DETAILS, onException))
            )
        }
        // encodeDefaults writes properties that hold their default values too, so the script gets
        // every field of the metadata rather than only the changed ones.
        val json = Json { encodeDefaults = true }
        val metadataJson = json.encodeToString(metadata)
        // The metadata goes in as a JSON object literal, for example
        // window.player.setPlaylistDetails({...}); with all fields present.
        internalElementsPlayer.evaluateScript(
            SetPlaylistDetailsCallback(onException, internalElementsPlayer),
            "window.player.setPlaylistDetails($metadataJson);"
        )
    }

    /**
     * Result is delivered as an Int through GetVideoIndexCallback after the script returns.
     */
    override fun getVideoIndex(
        onResult: (Int) -> Unit,
        onException: ((ElementsAPIException) -> Unit)?
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(ApiCallInfo(ElementsPlayerMethod.GET_VIDEO_INDEX, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetVideoIndexCallback(onResult, onException, internalElementsPlayer),
            "window.player.getVideoIndex();"
        )
    }

    /**
     * The index is written into the script as is; setVideoIndex(3) sends
     * window.player.setVideoIndex(3); and no range check is done here.
     */
    override fun setVideoIndex(index: Int, onException: ((ElementsAPIException) -> Unit)?) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.SET_VIDEO_INDEX, onException))
            )
        }
        internalElementsPlayer.evaluateScript(
            SetVideoIndexCallback(onException, internalElementsPlayer),
            "window.player.setVideoIndex($index);"
        )
    }

    /**
     * Position comes back as a Double through GetVideoCurrentPositionCallback.
     */
    override fun getVideoCurrentPosition(
        onResult: (Double) -> Unit,
        onException: ((ElementsAPIException) -> Unit)?
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(ApiCallInfo(ElementsPlayerMethod.GET_VIDEO_CURRENT_POSITION, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetVideoCurrentPositionCallback(onResult, onException, internalElementsPlayer),
            "window.player.getVideoCurrentPosition();"
        )
    }

    /**
     * The Double is written with Kotlin's toString, so 12.5 becomes setVideoPosition(12.5); and
     * 30.0 becomes setVideoPosition(30.0);.
     */
    override fun setVideoPosition(position: Double, onException: ((ElementsAPIException) -> Unit)?) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.SET_VIDEO_POSITION, onException))
            )
        }
        internalElementsPlayer.evaluateScript(
            SetVideoPositionCallback(onException, internalElementsPlayer),
            "window.player.setVideoPosition($position);"
        )
    }

    /**
     * Duration comes back as a Double through GetVideoDurationCallback.
     */
    override fun getVideoDuration(
        onResult: (Double) -> Unit,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(ApiCallInfo(ElementsPlayerMethod.GET_VIDEO_DURATION, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetVideoDurationCallback(onResult, onException, internalElementsPlayer),
            "window.player.getVideoDuration();"
        )
    }

    /**
     * Follows the getter pattern with a GET_VIDEO_DETAILS listener and a VideoDetails result.
     */
    override fun getVideoDetails(
        onResult: (result: VideoDetails) -> Unit,
        onException: ((ElementsAPIException) -> Unit)?
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(ApiCallInfo(ElementsPlayerMethod.GET_VIDEO_DETAILS, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetVideoDetailsCallback(onResult, onException, internalElementsPlayer),
            "window.player.getVideoDetails();"
        )
    }

    /**
     * Follows the getter pattern; the size arrives as a PlayerSize through GetSizeCallback.
     */
    override fun getSize(
        onResult: (result: PlayerSize) -> Unit,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(ApiCallInfo(ElementsPlayerMethod.GET_SIZE, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetSizeCallback(onResult, onException, internalElementsPlayer),
            "window.player.getSize();"
        )
    }

    /**
     * Width and height are interpolated in order; setSize(640, 360) sends
     * window.player.setSize(640, 360);.
     */
    override fun setSize(
        width: Int,
        height: Int,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.SET_SIZE, onException))
            )
        }
        internalElementsPlayer.evaluateScript(
            SetSizeCallback(onException, internalElementsPlayer),
            "window.player.setSize($width, $height);"
        )
    }

    /**
     * Follows the getter pattern with a PlayerType result.
     */
    override fun getPlayerType(
        onResult: (result: PlayerType) -> Unit,
        onException: ((ElementsAPIException) -> Unit)?
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(ApiCallInfo(ElementsPlayerMethod.GET_PLAYER_TYPE, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetPlayerTypeCallback(onResult, onException, internalElementsPlayer),
            "window.player.getPlayerType();"
        )
    }

    /**
     * The result list passed to onResult may be null, as the onResult type allows.
     */
    override fun getAvailableQualities(
        onResult: (result: List<VideoQuality>?) -> Unit,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(ApiCallInfo(ElementsPlayerMethod.GET_VIDEO_AVAILABLE_QUALITIES, onException))
        )
        internalElementsPlayer.evaluateScript(
            AvailableQualitiesCallback(onResult, onException, internalElementsPlayer),
            "window.player.getAvailableQualities();"
        )
    }

    /**
     * Base API getters such as this one tag the listener with BaseApiCallInfo and an
     * ApiOperationType instead of ApiCallInfo with an ElementsPlayerMethod, and take a
     * BaseAPIException handler.
     */
    override fun getSessionDataConfig(
        onResult: (SessionDataConfig) -> Unit,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(BaseApiCallInfo(ApiOperationType.GET_SESSION_DATA_CONFIG, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetSessionDataConfigCallback(onResult, onException, internalElementsPlayer),
            "window.player.getSessionDataConfig();"
        )
    }

    /**
     * Delegated calls like this one queue no listener here; any error reporting is left to
     * InternalPlayer.
     */
    override fun setQuality(
        videoQuality: VideoQuality,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.setQuality(videoQuality, onException)
    }

    /**
     * Passes the handler straight to InternalPlayer; no script is built in this class.
     */
    override fun setAutoQuality(onException: ((ElementsAPIException) -> Unit)?) {
        internalElementsPlayer.setAutoQuality(onException)
    }

    /**
     * Base API getter: the listener is tagged GET_QUALITY and the result arrives as a
     * VideoQuality.
     */
    override fun getQuality(
        onResult: (VideoQuality) -> Unit,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(BaseApiCallInfo(ApiOperationType.GET_QUALITY, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetQualityCallback(onResult, onException, internalElementsPlayer),
            "window.player.getQuality();"
        )
    }

    /**
     * play and pause forward shouldTrackEvent, null included, to InternalPlayer unchanged.
     */
    override fun play(
        shouldTrackEvent: Boolean?,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.play(shouldTrackEvent, onException)
    }

    override fun pause(
        shouldTrackEvent: Boolean?,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.pause(shouldTrackEvent, onException)
    }

    /**
     * Base API getter that delivers a Boolean through IsViewableCallback.
     */
    override fun isViewable(
        onResult: (Boolean) -> Unit,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(BaseApiCallInfo(ApiOperationType.IS_VIEWABLE, onException))
        )
        internalElementsPlayer.evaluateScript(
            IsViewableCallback(onResult, onException, internalElementsPlayer),
            "window.player.isViewable();"
        )
    }

    /**
     * The listener is queued only when onException is non-null, as in the other commands.
     */
    override fun nextVideo(
        shouldTrackEvent: Boolean?,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.NEXT_VIDEO, onException))
            )
        }
        // A null shouldTrackEvent leaves the argument out so the script uses its own default; true
        // sends window.player.nextVideo(true);.
        val script = if (shouldTrackEvent != null) {
            "window.player.nextVideo($shouldTrackEvent);"
        } else {
            "window.player.nextVideo();"
        }
        // The callback gets onException even when no listener was queued for it.
        internalElementsPlayer.evaluateScript(NextVideoCallback(onException, internalElementsPlayer), script)
    }

    /**
     * Same shape as nextVideo, tagged PREV_VIDEO.
     */
    override fun prevVideo(
        shouldTrackEvent: Boolean?,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.PREV_VIDEO, onException))
            )
        }
        // With shouldTrackEvent false the script becomes window.player.prevVideo(false); and with
        // null it becomes window.player.prevVideo();.
        val script = if (shouldTrackEvent != null) {
            "window.player.prevVideo($shouldTrackEvent);"
        } else {
            "window.player.prevVideo();"
        }
        internalElementsPlayer.evaluateScript(PrevVideoCallback(onException, internalElementsPlayer), script)
    }

    /**
     * Base API command: tagged with ApiOperationType.ENABLE_ADVERTISING and sent with no
     * arguments.
     */
    override fun enableAdvertising(onException: ((BaseAPIException) -> Unit)?) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(BaseApiCallInfo(ApiOperationType.ENABLE_ADVERTISING, onException))
            )
        }
        internalElementsPlayer.evaluateScript(
            EnableAdvertisingCallback(onException, internalElementsPlayer),
            "window.player.enableAdvertising();"
        )
    }

    /**
     * Mirror of enableAdvertising, tagged DISABLE_ADVERTISING.
     */
    override fun disableAdvertising(onException: ((BaseAPIException) -> Unit)?) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(BaseApiCallInfo(ApiOperationType.DISABLE_ADVERTISING, onException))
            )
        }
        internalElementsPlayer.evaluateScript(
            DisableAdvertisingCallback(onException, internalElementsPlayer),
            "window.player.disableAdvertising();"
        )
    }

    /**
     * Sends a no-argument script through EnableAdsInBackgroundCallback; the listener is queued
     * only when a handler is given.
     */
    override fun enableAdsInBackground(onException: ((ElementsAPIException) -> Unit)?) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.ENABLE_ADS_IN_BACKGROUND, onException))
            )
        }
        internalElementsPlayer.evaluateScript(
            EnableAdsInBackgroundCallback(onException, internalElementsPlayer),
            "window.player.enableAdsInBackground()"
        )
    }

    /**
     * Mirror of enableAdsInBackground, tagged DISABLE_ADS_IN_BACKGROUND.
     */
    override fun disableAdsInBackground(onException: ((ElementsAPIException) -> Unit)?) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.DISABLE_ADS_IN_BACKGROUND, onException))
            )
        }
        internalElementsPlayer.evaluateScript(
            DisableAdsInBackgroundCallback(onException, internalElementsPlayer),
            "window.player.disableAdsInBackground();"
        )
    }

    /**
     * The subtitle list passed to onResult may be null.
     */
    override fun getSubtitles(
        onResult: (List<Track>?) -> Unit,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(ApiCallInfo(ElementsPlayerMethod.GET_SUBTITLES, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetSubtitlesCallback(onResult, onException, internalElementsPlayer),
            "window.player.getSubtitles();"
        )
    }

    /**
     * Picks both the script and the callback type from whether a track is given:
     * SetSubtitleTrackCallback with a track, SetSubtitleCallback without one.
     */
    override fun setSubtitle(
        track: Track?,
        shouldTrackEvent: Boolean?,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.SET_SUBTITLE, onException))
            )
        }
        // Starting value, used unchanged when neither a track nor shouldTrackEvent is given.
        var script = "window.player.setSubtitle();"
        // With a track, the track is sent as a JSON object with defaults included, followed by the
        // flag when it is non-null, for example setSubtitle({...}, true);.
        if (track != null) {
            val json = Json { encodeDefaults = true }
            val trackJson: String? = json.encodeToString(track)
            if (trackJson != null && shouldTrackEvent != null) {
                script = "window.player.setSubtitle($trackJson, $shouldTrackEvent);"
            } else if (trackJson != null) {
                script = "window.player.setSubtitle($trackJson);"
            } else if (shouldTrackEvent != null) {
                script = "window.player.setSubtitle($shouldTrackEvent);"
            }
            internalElementsPlayer.evaluateScript(SetSubtitleTrackCallback(onException, internalElementsPlayer), script)
            // The early return keeps the no-track branch below from sending a second script.
            return
        }
        // With no track, true sends window.player.setSubtitle(true); and null sends
        // window.player.setSubtitle();.
        val noTrackScript = if (shouldTrackEvent != null) "window.player.setSubtitle($shouldTrackEvent);" else script
        internalElementsPlayer.evaluateScript(SetSubtitleCallback(onException, internalElementsPlayer), noTrackScript)
    }

    /**
     * shouldShow is always passed; shouldTrackEvent is appended only when non-null.
     */
    override fun toggleSubtitles(
        shouldShow: Boolean,
        shouldTrackEvent: Boolean?,
        onException: ((ElementsAPIException) -> Unit)?
    ) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.TOGGLE_SUBTITLES, onException))
            )
        }
        // For example shouldShow true and shouldTrackEvent null gives
        // window.player.toggleSubtitles(true);.
        val script = if (shouldTrackEvent != null) {
            "window.player.toggleSubtitles($shouldShow, $shouldTrackEvent);"
        } else {
            "window.player.toggleSubtitles($shouldShow);"
        }
        internalElementsPlayer.evaluateScript(ToggleSubtitlesCallback(onException, internalElementsPlayer), script)
    }

    /**
     * Sends shouldShow as the only argument, for example
     * window.player.toggleFullscreenButton(false);.
     */
    override fun toggleFullScreenButton(
        shouldShow: Boolean,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.TOGGLE_FULLSCREEN_BUTTON, onException))
            )
        }
        internalElementsPlayer.evaluateScript(
            ToggleFullScreenButtonCallback(onException, internalElementsPlayer),
            "window.player.toggleFullscreenButton($shouldShow);"
        )
    }

    /**
     * Returns before any listener is queued while an ad is showing, so in that case no script runs
     * and onException is not called.
     */
    override fun toggleFullScreen(
        shouldEnterFullscreen: Boolean,
        shouldTrackEvent: Boolean?,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        // Ignored while any IMA controller is playing an ad
        for (controller in internalElementsPlayer.imaPlayerControllers) {
            // One controller with adShowing set is enough to skip the whole call.
            if (controller.adShowing) {
                return
            }
        }
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.TOGGLE_FULLSCREEN, onException))
            )
        }
        // shouldEnterFullscreen is always passed; shouldTrackEvent is appended only when non-null.
        val script = if (shouldTrackEvent != null) {
            "window.player.toggleFullscreen($shouldEnterFullscreen, $shouldTrackEvent);"
        } else {
            "window.player.toggleFullscreen($shouldEnterFullscreen);"
        }
        internalElementsPlayer.evaluateScript(ToggleFullScreenCallback(onException, internalElementsPlayer), script)
    }

    /**
     * Volume, the track flag and the handler are forwarded to InternalPlayer; no range check is
     * done here.
     */
    override fun setVolume(
        volume: Float,
        shouldTrackEvent: Boolean?,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.setVolume(volume, shouldTrackEvent, onException)
    }

    /**
     * Base API getter; the volume arrives as a Float through GetVolumeCallback.
     */
    override fun getVolume(
        onResult: (Float) -> Unit,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(BaseApiCallInfo(ApiOperationType.GET_VOLUME, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetVolumeCallback(onResult, onException, internalElementsPlayer),
            "window.player.getVolume();"
        )
    }

    /**
     * This and the macro and ad break calls below are forwarded to InternalPlayer without queuing
     * a listener here.
     */
    override fun setLineItemMetadata(
        metadata: LineItemMetadata,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.setLineItemMetadata(metadata, onException)
    }

    override fun setMacros(
        macros: Map<String, String>,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.setMacros(macros, onException)
    }

    /**
     * onResult takes Any?, so the caller must handle whatever type or null the macro value turns
     * out to be.
     */
    override fun getMacroValue(
        macro: String,
        onResult: (Any?) -> Unit,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.getMacroValue(macro, onResult, onException)
    }

    /**
     * The seconds value is passed through unchecked; setPostRollBreak does the same.
     */
    override fun setPreRollBreak(seconds: Int, onException: ((BaseAPIException) -> Unit)?) {
        internalElementsPlayer.setPreRollBreak(seconds, onException)
    }

    override fun setPostRollBreak(seconds: Int, onException: ((BaseAPIException) -> Unit)?) {
        internalElementsPlayer.setPostRollBreak(seconds, onException)
    }

    /**
     * The list goes into the script through List.toString, so listOf(5.0, 10.5) becomes
     * updateDynamicCuePoints([5.0, 10.5]);, which is a JS array literal.
     */
    override fun updateDynamicCuePoints(
        dynamicCuePoints: List<Double>,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.UPDATE_DYNAMIC_CUE_POINTS, onException))
            )
        }
        internalElementsPlayer.evaluateScript(
            UpdateDynamicCuePointsCallback(onException, internalElementsPlayer),
            "window.player.updateDynamicCuePoints($dynamicCuePoints);"
        )
    }

    override fun updateJsQueryTargeting(
        jsQueryTargeting: Map<String, String>,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        if (onException != null) {
            // This is the only call that passes extra data to ConsoleListener: the targeting map
            // is queued with the call info.
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(
                    ApiCallInfo(ElementsPlayerMethod.UPDATE_JS_QUERY_TARGETING, onException),
                    jsQueryTargeting
                )
            )
        }
        // The default Json writes the map as a JSON object, so mapOf("k" to "v") becomes
        // updateJsQueryTargeting({"k":"v"});.
        val targetingJson = Json.encodeToString(jsQueryTargeting)
        internalElementsPlayer.evaluateScript(
            UpdateJsQueryTargetingCallback(onException, internalElementsPlayer),
            "window.player.updateJsQueryTargeting($targetingJson);"
        )
    }

    /**
     * listOf("a", "b") becomes removeJsQueryTargeting(["a","b"]); through the JSON encoding below.
     */
    override fun removeJsQueryTargeting(
        keys: List<String>,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.REMOVE_JS_QUERY_TARGETING, onException))
            )
        }
        // Keys are passed as a JSON array so they reach the script as quoted strings
        val keysJson = Json.encodeToString(keys)
        internalElementsPlayer.evaluateScript(
            RemoveJsQueryTargetingCallback(onException, internalElementsPlayer),
            "window.player.removeJsQueryTargeting($keysJson);"
        )
    }

    /**
     * Sends the click type's value property as the only script argument.
     */
    override fun trackCustomClick(
        mediaClickType: MediaClickType,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.TRACK_CUSTOM_CLICK, onException))
            )
        }
        internalElementsPlayer.evaluateScript(
            TrackCustomClickCallback(onException, internalElementsPlayer),
            "window.player.trackCustomClick(${mediaClickType.value});"
        )
    }

    /**
     * Follows the setter pattern; the listener is tagged LOAD_EXTERNAL_MEDIA.
     */
    override fun loadExternalMedia(
        media: ExternalMedia,
        onException: ((ElementsAPIException) -> Unit)?,
    ) {
        if (onException != null) {
            internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
                ConsoleListener(ApiCallInfo(ElementsPlayerMethod.LOAD_EXTERNAL_MEDIA, onException))
            )
        }
        // As in setPlaylistDetails, encodeDefaults keeps fields that hold default values in the
        // JSON sent to the script.
        val json = Json { encodeDefaults = true }
        val mediaJson = json.encodeToString(media)
        internalElementsPlayer.evaluateScript(
            LoadExternalMediaCallback(onException, internalElementsPlayer),
            "window.player.loadExternalMedia($mediaJson);"
        )
    }

    /**
     * Base API getter; the result arrives as a ConnectionType through GetConnectionTypeCallback.
     */
    override fun getConnectionType(
        onResult: (result: ConnectionType) -> Unit,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.jsConsoleListenerQueue.listeners.add(
            ConsoleListener(BaseApiCallInfo(ApiOperationType.GET_CONNECTION_TYPE, onException))
        )
        internalElementsPlayer.evaluateScript(
            GetConnectionTypeCallback(onResult, onException, internalElementsPlayer),
            "window.player.getConnectionType();"
        )
    }

    /**
     * Forwarded to InternalPlayer without a script being built here.
     */
    override fun updateConnectionType(
        connectionType: ConnectionType,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.updateConnectionType(connectionType, onException)
    }

    /**
     * The obstruction view, purpose, optional reason and handler are all forwarded to
     * InternalPlayer.
     */
    override fun addFriendlyObstruction(
        view: View,
        purpose: ObstructionPurpose,
        detailedReason: String?,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.addFriendlyObstruction(view, purpose, detailedReason, onException)
    }

    override fun removeFriendlyObstruction(
        view: View,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalElementsPlayer.removeFriendlyObstruction(view, onException)
    }

    /**
     * Stored on InternalPlayer, so setting it replaces any handler set before, and null clears it.
     */
    override var onPlayerEvent: ((PlayerEvent) -> Unit)?
        get() = internalElementsPlayer.onPlayerEvent
        set(value) {
            internalElementsPlayer.onPlayerEvent = value
        }

    /**
     * Subscribes to one event type; delivery goes through onPlayerEvent.
     */
    override fun listenFor(event: EventType) {
        internalElementsPlayer.listenToEvent(event)
    }

    /**
     * Calls listenToEvent once for every EventType entry in declaration order.
     */
    override fun listenForAllEvents() {
        EventType.entries.toTypedArray().forEach {
            internalElementsPlayer.listenToEvent(it)
        }
    }

    /**
     * An empty list subscribes to nothing; duplicates call listenToEvent again for the same type.
     */
    override fun listenForMore(events: List<EventType>) {
        events.forEach {
            internalElementsPlayer.listenToEvent(it)
        }
    }

    /**
     * Unsubscribes a single event type through stopListeningToEvent.
     */
    override fun remove(event: EventType) {
        internalElementsPlayer.stopListeningToEvent(event)
    }

    /**
     * Calls stopListeningToEvent for every EventType entry, including types that were never
     * subscribed.
     */
    override fun removeAllEvents() {
        EventType.entries.toTypedArray().forEach {
            internalElementsPlayer.stopListeningToEvent(it)
        }
    }
}
