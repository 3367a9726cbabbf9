/*
 * Exposes the Playspace player's public API as a thin facade over one PlayspaceWebPlayer, which it
 * builds from the constructor arguments and which is also the on-screen view. Most query and
 * command methods follow one path. They first add a QueuedCall naming the command and its error
 * handler to the web player's jsConsoleListenerQueue, then run a one-line script against
 * window.player with a callback object that receives the outcome. The remaining methods, and every
 * property, delegate straight to the web player, so all player state lives there. start hands
 * early initialization to a new background thread, and stop releases the web player.
 */
package com.quadator.connatixplayersdk.external

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import api.BaseApiCall
import api.BaseApiCommand
import api.PlayspaceApiCall
import api.PlayspaceApiCommand
import com.quadator.connatixplayersdk.external.exceptions.BaseAPIException
import com.quadator.connatixplayersdk.external.exceptions.PlayspaceAPIException
import com.quadator.connatixplayersdk.external.interfaces.BaseAPI
import com.quadator.connatixplayersdk.external.interfaces.SelvitoPlayerListener
import com.quadator.connatixplayersdk.external.interfaces.EventsAPI
import com.quadator.connatixplayersdk.external.interfaces.PlayspaceAPI
import com.quadator.connatixplayersdk.external.models.ConnectionType
import com.quadator.connatixplayersdk.external.models.EventType
import com.quadator.connatixplayersdk.external.models.LineItemMetadata
import com.quadator.connatixplayersdk.external.models.ObstructionPurpose
import com.quadator.connatixplayersdk.external.models.PlayerEvent
import com.quadator.connatixplayersdk.external.models.PlayspaceConfig
import com.quadator.connatixplayersdk.external.models.SessionDataConfig
import com.quadator.connatixplayersdk.external.models.StoryLayout
import com.quadator.connatixplayersdk.external.models.StoryMetadata
import com.quadator.connatixplayersdk.external.models.VideoQuality
import selvito.internal.CtaLabelCallback
import selvito.internal.DisableAdvertisingCallback
import selvito.internal.EarlyPlayerInitializer
import selvito.internal.EnableAdvertisingCallback
import core.GetApiConfigCallback
import selvito.internal.GetConnectionTypeCallback
import selvito.internal.GetLayoutCallback
import selvito.internal.GetQualityCallback
import selvito.internal.GetSessionDataConfigCallback
import selvito.internal.GetStoryIdCallback
import selvito.internal.GetVolumeCallback
import selvito.internal.IsViewableCallback
import selvito.internal.PlayspaceWebPlayer
import core.QueuedCall
import selvito.internal.SetLayoutCallback
import selvito.internal.SetStoryPositionCallback
import selvito.internal.StoryMetadataCallback
import selvito.internal.StoryPositionCallback
import selvito.internal.StoryTimelineCallback
import java.lang.ref.WeakReference

/**
 * Keeps nothing of its own beyond the web player; the Context, config and listener are handed on
 * at construction and are not stored here.
 */
class PlayspacePlayer(context: Context, config: PlayspaceConfig, listener: SelvitoPlayerListener?) :
    BaseAPI, PlayspaceAPI, EventsAPI {

    /**
     * The only field; every method and property below reads or writes through this one instance.
     */
    private val internalPlayspacePlayer = PlayspaceWebPlayer(context, config, listener)

    override fun addFriendlyObstruction(
        view: View,
        purpose: ObstructionPurpose,
        detailedReason: String?,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        // Passed through unchanged; no queue entry is made here, so any error reporting is left to
        // the web player.
        internalPlayspacePlayer.addFriendlyObstruction(view, purpose, detailedReason, onException)
    }

    override fun disableAdvertising(onException: ((BaseAPIException) -> Unit)?) {
        // For void commands the queue entry is added only when a handler is given; with a null
        // handler nothing is queued and the callback also receives null.
        if (onException != null) {
            internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
                QueuedCall(BaseApiCall(BaseApiCommand.DISABLE_ADVERTISING, onException))
            )
        }
        // The queue entry, when any, is added before the script is started, because both steps run
        // in this order on the calling thread.
        internalPlayspacePlayer.runJavascript(
            DisableAdvertisingCallback(onException, internalPlayspacePlayer),
            "window.player.disableAdvertising();"
        )
    }

    override fun enableAdvertising(onException: ((BaseAPIException) -> Unit)?) {
        // Same pattern as disableAdvertising: queue only with a handler, then run the script with
        // a callback that gets the same handler.
        if (onException != null) {
            internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
                QueuedCall(BaseApiCall(BaseApiCommand.ENABLE_ADVERTISING, onException))
            )
        }
        internalPlayspacePlayer.runJavascript(
            EnableAdvertisingCallback(onException, internalPlayspacePlayer),
            "window.player.enableAdvertising();"
        )
    }

    override fun getApiConfig(
        onResult: (PlayspaceConfig) -> Unit,
        onException: ((PlayspaceAPIException) -> Unit)?
    ) {
        // Getters add their queue entry unconditionally, even when onException is null, unlike the
        // void commands such as disableAdvertising that skip it.
        internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
            QueuedCall(PlayspaceApiCall(PlayspaceApiCommand.GET_API_CONFIG, onException))
        )
        // onResult is reached only through the callback object; this method itself returns at
        // once, before any result exists.
        internalPlayspacePlayer.runJavascript(
            GetApiConfigCallback(onResult, onException, internalPlayspacePlayer),
            "window.player.getApiConfig();"
        )
    }

    /**
     * No backing field here; reads and writes go to the web player, so the value is shared with
     * anything else that uses that instance.
     */
    override var bundleId: String?
        get() = internalPlayspacePlayer.bundleId
        set(value) {
            internalPlayspacePlayer.bundleId = value
        }

    override fun getConnectionType(onResult: (ConnectionType) -> Unit, onException: ((BaseAPIException) -> Unit)?) {
        // Tagged as a BaseApiCommand, so its handler takes BaseAPIException, while the story and
        // layout getters use PlayspaceApiCommand and PlayspaceAPIException.
        internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
            QueuedCall(BaseApiCall(BaseApiCommand.GET_CONNECTION_TYPE, onException))
        )
        internalPlayspacePlayer.runJavascript(
            GetConnectionTypeCallback(onResult, onException, internalPlayspacePlayer),
            "window.player.getConnectionType();"
        )
    }

    override fun getLayout(onResult: (StoryLayout) -> Unit, onException: ((PlayspaceAPIException) -> Unit)?) {
        internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
            QueuedCall(PlayspaceApiCall(PlayspaceApiCommand.GET_LAYOUT, onException))
        )
        internalPlayspacePlayer.runJavascript(
            GetLayoutCallback(onResult, onException, internalPlayspacePlayer),
            "window.player.getLayout();"
        )
    }

    /**
     * Not part of the implemented interfaces; it sets the layout parameters of the web player,
     * which is the same object returned by view.
     */
    var layoutParams: ViewGroup.LayoutParams?
        get() = internalPlayspacePlayer.layoutParams
        set(value) {
            internalPlayspacePlayer.layoutParams = value
        }

    /**
     * The web player holds the listener only weakly, so the caller must keep its own strong
     * reference or the listener can be collected and stop receiving calls.
     */
    var listener: WeakReference<SelvitoPlayerListener>?
        get() = internalPlayspacePlayer.weakListener
        set(value) {
            internalPlayspacePlayer.weakListener = value
        }

    override fun getMacroValue(macro: String, onResult: (Any) -> Unit, onException: ((BaseAPIException) -> Unit)?) {
        // Delegated without a queue entry here, unlike the other getters in this class.
        internalPlayspacePlayer.getMacroValue(macro, onResult, onException)
    }

    /**
     * Stored on the web player; which events reach it depends on the listenFor and remove calls
     * below.
     */
    override var onPlayerEvent: ((PlayerEvent) -> Unit)?
        get() = internalPlayspacePlayer.onPlayerEvent
        set(value) {
            internalPlayspacePlayer.onPlayerEvent = value
        }

    /**
     * The WebView inside the player, distinct from view, which returns the containing ViewGroup.
     */
    override val playerWebView: WebView
        get() = internalPlayspacePlayer.playerWebView

    override fun getQuality(onResult: (VideoQuality) -> Unit, onException: ((BaseAPIException) -> Unit)?) {
        internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
            QueuedCall(BaseApiCall(BaseApiCommand.GET_QUALITY, onException))
        )
        internalPlayspacePlayer.runJavascript(
            GetQualityCallback(onResult, onException, internalPlayspacePlayer),
            "window.player.getQuality();"
        )
    }

    override fun getSessionDataConfig(
        onResult: (SessionDataConfig) -> Unit,
        onException: ((BaseAPIException) -> Unit)?
    ) {
        internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
            QueuedCall(BaseApiCall(BaseApiCommand.GET_SESSION_DATA_CONFIG, onException))
        )
        internalPlayspacePlayer.runJavascript(
            GetSessionDataConfigCallback(onResult, onException, internalPlayspacePlayer),
            "window.player.getSessionDataConfig();"
        )
    }

    override var shouldLog: Boolean
        get() = internalPlayspacePlayer.shouldLog
        set(value) {
            internalPlayspacePlayer.shouldLog = value
        }

    override fun getStoryId(onResult: (String) -> Unit, onException: ((PlayspaceAPIException) -> Unit)?) {
        internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
            QueuedCall(PlayspaceApiCall(PlayspaceApiCommand.GET_STORY_ID, onException))
        )
        // GetStoryIdCallback receives only onResult and the player; onException reaches the web
        // player only through the queued entry.
        internalPlayspacePlayer.runJavascript(
            GetStoryIdCallback(onResult, internalPlayspacePlayer),
            "window.player.getStoryId();"
        )
    }

    override fun getStoryMetadata(
        onResult: (List<StoryMetadata>) -> Unit,
        onException: ((PlayspaceAPIException) -> Unit)?
    ) {
        internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
            QueuedCall(PlayspaceApiCall(PlayspaceApiCommand.GET_STORY_METADATA, onException))
        )
        // The result is a list, one StoryMetadata per entry reported by the script.
        internalPlayspacePlayer.runJavascript(
            StoryMetadataCallback(onResult, onException, internalPlayspacePlayer),
            "window.player.getStoryMetadata();"
        )
    }

    override fun getStoryPosition(onResult: (Int) -> Unit, onException: ((PlayspaceAPIException) -> Unit)?) {
        internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
            QueuedCall(PlayspaceApiCall(PlayspaceApiCommand.GET_STORY_POSITION, onException))
        )
        internalPlayspacePlayer.runJavascript(
            StoryPositionCallback(onResult, onException, internalPlayspacePlayer),
            "window.player.getStoryPosition();"
        )
    }

    override fun getStoryTimeline(onResult: (List<Int>) -> Unit, onException: ((PlayspaceAPIException) -> Unit)?) {
        internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
            QueuedCall(PlayspaceApiCall(PlayspaceApiCommand.GET_STORY_TIMELINE, onException))
        )
        internalPlayspacePlayer.runJavascript(
            StoryTimelineCallback(onResult, onException, internalPlayspacePlayer),
            "window.player.getStoryTimeline();"
        )
    }

    /**
     * Returns the web player itself, which is a ViewGroup; this is the object to add to a layout.
     */
    val view: ViewGroup
        get() = internalPlayspacePlayer

    override fun getVolume(onResult: (Float) -> Unit, onException: ((BaseAPIException) -> Unit)?) {
        internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
            QueuedCall(BaseApiCall(BaseApiCommand.GET_VOLUME, onException))
        )
        internalPlayspacePlayer.runJavascript(
            GetVolumeCallback(onResult, onException, internalPlayspacePlayer),
            "window.player.getVolume();"
        )
    }

    override fun isViewable(onResult: (Boolean) -> Unit, onException: ((BaseAPIException) -> Unit)?) {
        internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
            QueuedCall(BaseApiCall(BaseApiCommand.IS_VIEWABLE, onException))
        )
        internalPlayspacePlayer.runJavascript(
            IsViewableCallback(onResult, onException, internalPlayspacePlayer),
            "window.player.isViewable();"
        )
    }

    override fun listenFor(event: EventType) {
        // Registers one event type; repeated calls for the same type are passed on as they are.
        internalPlayspacePlayer.listenToEvent(event)
    }

    override fun listenForAllEvents() {
        // Uses every EventType constant, in declaration order, so each one becomes a separate
        // listenToEvent call through listenForMore.
        listenForMore(EventType.values().toList())
    }

    override fun listenForMore(events: List<EventType>) {
        // An empty list makes no calls.
        events.forEach { internalPlayspacePlayer.listenToEvent(it) }
    }

    override fun pause(shouldTrackEvent: Boolean?, onException: ((BaseAPIException) -> Unit)?) {
        internalPlayspacePlayer.pause(shouldTrackEvent, onException)
    }

    override fun play(shouldTrackEvent: Boolean?, onException: ((BaseAPIException) -> Unit)?) {
        internalPlayspacePlayer.play(shouldTrackEvent, onException)
    }

    /**
     * Acts only on controllers whose isAdPlaying() is true at this moment; other controllers keep
     * their previous savedPosition.
     */
    override fun prepareForOnPause() {
        // Remember where each playing video is so it can be restored on resume
        internalPlayspacePlayer.imaPlayerControllers.forEach { controller ->
            if (controller.playerView.isAdPlaying()) {
                // A null videoView records 0, so the matching resume would seek to the start.
                controller.playerView.savedPosition = controller.playerView.videoView?.currentPosition ?: 0
            }
        }
    }

    override fun prepareForOnResume() {
        // Meant to follow prepareForOnPause; it seeks only for controllers where isAdPlaying() is
        // true at resume time, using whatever savedPosition they currently hold.
        internalPlayspacePlayer.imaPlayerControllers.forEach { controller ->
            if (controller.playerView.isAdPlaying()) {
                // A null videoView skips the seek without error.
                controller.playerView.videoView?.seekTo(controller.playerView.savedPosition)
            }
        }
    }

    override fun remove(event: EventType) {
        // Undoes listenFor for one event type.
        internalPlayspacePlayer.stopListeningToEvent(event)
    }

    override fun removeAllEvents() {
        // Goes through remove for each constant, so each type is handled the same way as a single
        // removal.
        EventType.values().forEach { remove(it) }
    }

    override fun removeFriendlyObstruction(view: View, onException: ((BaseAPIException) -> Unit)?) {
        internalPlayspacePlayer.removeFriendlyObstruction(view, onException)
    }

    override fun setCtaLabel(slideIndex: Int, label: String, onException: ((PlayspaceAPIException) -> Unit)?) {
        // The queued entry carries slideIndex as a string and the raw, unescaped label alongside
        // the command.
        if (onException != null) {
            internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
                QueuedCall(
                    PlayspaceApiCall(PlayspaceApiCommand.SET_CTA_LABEL, onException),
                    slideIndex.toString(),
                    label
                )
            )
        }
        // The label is placed inside a single-quoted script string
        val escapedLabel = label
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
        // Backslashes are doubled first, so the backslashes later added before quotes and newlines
        // are not doubled again; for slideIndex 2 and the label it's, the script becomes
        // window.player.setCtaLabel(2, 'it\'s');.
        internalPlayspacePlayer.runJavascript(
            CtaLabelCallback(onException, internalPlayspacePlayer),
            "window.player.setCtaLabel($slideIndex, '$escapedLabel');"
        )
    }

    override fun setLayout(layoutType: StoryLayout, onException: ((PlayspaceAPIException) -> Unit)?) {
        if (onException != null) {
            internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
                QueuedCall(PlayspaceApiCall(PlayspaceApiCommand.SET_LAYOUT, onException))
            )
        }
        // The when is used as an expression, so it must cover every StoryLayout value; adding a
        // constant without a branch here stops compilation.
        val layout = when (layoutType) {
            StoryLayout.PORTRAIT -> "cnxps.configEnums.LayoutEnum.Portrait"
            StoryLayout.LANDSCAPE -> "cnxps.configEnums.LayoutEnum.Landscape"
        }
        // The chosen enum path is inserted unquoted, as a script expression rather than a string.
        internalPlayspacePlayer.runJavascript(
            SetLayoutCallback(onException, internalPlayspacePlayer),
            "window.player.setLayout($layout);"
        )
    }

    override fun setLineItemMetadata(metadata: LineItemMetadata, onException: ((BaseAPIException) -> Unit)?) {
        // Delegated directly; any validation or queueing of the metadata happens in the web
        // player.
        internalPlayspacePlayer.setLineItemMetadata(metadata, onException)
    }

    override fun setMacros(macros: Map<String, String>, onException: ((BaseAPIException) -> Unit)?) {
        internalPlayspacePlayer.setMacros(macros, onException)
    }

    /**
     * seconds is passed on without any range check in this class.
     */
    override fun setPostRollBreak(seconds: Int, onException: ((BaseAPIException) -> Unit)?) {
        internalPlayspacePlayer.setPostRollBreak(seconds, onException)
    }

    /**
     * Same as setPostRollBreak, for the pre-roll break.
     */
    override fun setPreRollBreak(seconds: Int, onException: ((BaseAPIException) -> Unit)?) {
        internalPlayspacePlayer.setPreRollBreak(seconds, onException)
    }

    override fun setQuality(videoQuality: VideoQuality, onException: ((BaseAPIException) -> Unit)?) {
        internalPlayspacePlayer.setQuality(videoQuality, onException)
    }

    override fun setStoryPosition(index: Int, onException: ((PlayspaceAPIException) -> Unit)?) {
        if (onException != null) {
            internalPlayspacePlayer.jsConsoleListenerQueue.pendingCalls.add(
                QueuedCall(PlayspaceApiCall(PlayspaceApiCommand.SET_STORY_POSITION, onException))
            )
        }
        // index is inserted into the script as is; no bounds check against the story timeline is
        // made here.
        internalPlayspacePlayer.runJavascript(
            SetStoryPositionCallback(onException, internalPlayspacePlayer),
            "window.player.setStoryPosition($index);"
        )
    }

    override fun setVolume(volume: Float, shouldTrackEvent: Boolean?, onException: ((BaseAPIException) -> Unit)?) {
        // volume is forwarded without clamping in this class.
        internalPlayspacePlayer.setVolume(volume, shouldTrackEvent, onException)
    }

    override fun start() {
        // A new thread is made on every call, so calling start twice starts two threads and posts
        // two initializers.
        val thread = HandlerThread("AdvertisingIdThread")
        thread.start()
        // The initializer runs on that thread's looper, off the caller's thread, and is given the
        // thread itself along with the web player.
        Handler(thread.looper).post(EarlyPlayerInitializer(internalPlayspacePlayer, thread))
    }

    override fun stop() {
        // Releases the web player; the facade keeps its reference, so later calls still reach the
        // released instance.
        internalPlayspacePlayer.release()
    }

    override fun updateConnectionType(connectionType: ConnectionType, onException: ((BaseAPIException) -> Unit)?) {
        // Delegated directly, like the other setters that the web player handles itself.
        internalPlayspacePlayer.updateConnectionType(connectionType, onException)
    }

}
