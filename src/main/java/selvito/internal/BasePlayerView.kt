package selvito.internal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import com.quadator.connatixplayersdk.R
import com.quadator.connatixplayersdk.external.exceptions.BaseAPIException
import com.quadator.connatixplayersdk.external.interfaces.SelvitoPlayerListener
import com.quadator.connatixplayersdk.external.interfaces.PlayerConfig
import com.quadator.connatixplayersdk.external.models.ConnectionType
import com.quadator.connatixplayersdk.external.models.ElementsConfig
import com.quadator.connatixplayersdk.external.models.EventType
import com.quadator.connatixplayersdk.external.models.LineItemMetadata
import com.quadator.connatixplayersdk.external.models.ObstructionPurpose
import com.quadator.connatixplayersdk.external.models.PlayerEvent
import com.quadator.connatixplayersdk.external.models.VideoQuality
import com.quadator.connatixplayersdk.internal.WebPlayerInterface
import com.iab.omid.library.connatix.adsession.AdSession
import app.ima.IMAPlayerController
import ima.PlayerCallbacks
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.settings.ApiOperationType
import app.settings.BaseApiCallInfo
import model.FriendlyObstruction
import model.HtmlParts
import app.settings.OmidScriptUrls
import app.settings.PlayerType
import selvito.internal.LogOutput
import omid.OmidException
import omid.OmidSessionManager

/**
 * Abstract host view for the web player: one WebView runs the player page, and each public call is
 * sent to it as a JavaScript string. Views passed in as friendly obstructions are also registered
 * with Open Measurement.
 */
@SuppressLint("ViewConstructor")
abstract class BasePlayerView internal constructor(
    mainContext: Context,
    internal val playerConfig: PlayerConfig,
    playerListener: SelvitoPlayerListener?
) : LinearLayout(mainContext), PlayerCallbacks, CallbackOwner {

    /**
     * Held weakly so this view does not keep the listener alive. Events are dropped for it once
     * the listener is collected.
     */
    internal var weakListener: WeakReference<SelvitoPlayerListener>? = null
    var onPlayerEvent: ((PlayerEvent) -> Unit)? = null

    val playerWebView: WebView
    internal var openMeasurementService: OmidSessionManager
    private var networkCallback: NetworkStateCallback? = null
    internal val connectivityHelper: ConnectionTypeProvider
    internal var playerRendered: Boolean = false
    internal var cachedPlayerConfig: PlayerConfig? = null
    internal var eventsToListenTo: MutableSet<EventType>
    internal var eventsAlreadyListeningTo: MutableSet<EventType>
    override var jsConsoleListenerQueue = CallbackQueue()
    internal var friendlyObstructions: MutableList<FriendlyObstruction>
    internal var environment: String? = null
    var bundleId: String? = null
    internal var imaPlayerControllers: MutableList<IMAPlayerController>

    /**
     * LogConfig is shared process-wide, so setting this on one view toggles logging for every
     * player view.
     */
    var shouldLog: Boolean
        get() = LogConfig.enabled
        set(value) {
            LogConfig.enabled = value
        }

    /**
     * Key depends on the config type. Null when nothing was stored under that key.
     */
    private val debugEnvironment: String?
        get() = context.getSharedPreferences("CnxDebugSharedPreferencesContainer", Context.MODE_PRIVATE)
            .getString(
                if (playerConfig is ElementsConfig) "CnxDebugElementsEnvironment" else "CnxDebugPlayspaceEnvironment",
                null
            )

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Must run before findViewById below, which looks up the WebView inside this inflated
        // layout.
        inflater.inflate(R.layout.selvito_player_sdk_layout, this, true)

        eventsToListenTo = mutableSetOf<EventType>()
        eventsAlreadyListeningTo = mutableSetOf<EventType>()
        friendlyObstructions = mutableListOf<FriendlyObstruction>()
        imaPlayerControllers = mutableListOf<IMAPlayerController>()

        weakListener = WeakReference<SelvitoPlayerListener>(playerListener)

        // Registered with the application context. release() is the only place that unregisters
        // it.
        registerNetworkCallback()

        playerWebView = findViewById<WebView>(R.id.playerWebView)
        playerWebView.settings.javaScriptEnabled = true
        playerWebView.settings.domStorageEnabled = true
        playerWebView.settings.allowContentAccess = true
        playerWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        playerWebView.settings.mediaPlaybackRequiresUserGesture = false

        initWebViewClient()

        playerWebView.webChromeClient = PlayerChromeClient(this)
        openMeasurementService = OmidSessionManager(mainContext, playerWebView)
        connectivityHelper = ConnectionTypeProvider(mainContext)

        // The name must stay "androidSDKInterface": the listener scripts built in listenToEvent
        // call window.androidSDKInterface.getPlayerEvent.
        playerWebView.addJavascriptInterface(WebPlayerInterface(this), "androidSDKInterface")

        // A failure here does not abort construction. The view still loads, and later Open
        // Measurement calls report through their own onError paths.
        try {
            openMeasurementService.activate()
        } catch (e: Exception) {
            // Open Measurement start-up failures are ignored
        }
    }

    fun initWebViewClient() {
        playerWebView.webViewClient = ExternalLinkWebViewClient()
    }

    /**
     * Get the value of the provided macro key from the player
     * @property key Macro key
     * @property onSuccess Callback returning the value of the provided macro key
     * @property onError Callback returning an error exception if things go wrong
     */
    fun getMacroValue(
        key: String,
        onSuccess: (String) -> Unit,
        onError: ((BaseAPIException) -> Unit)?
    ) {
        // Unlike the other calls, this queues a console listener even when onError is null.
        jsConsoleListenerQueue.listeners.add(
            ConsoleListener(
                exceptionCallback = BaseApiCallInfo(
                    apiMethod = ApiOperationType.GET_MACRO_VALUE,
                    errorCallback = onError
                )
            )
        )
        // The key is written as an escaped JSON string literal
        val script = "window.player.getMacroValue(${Json.encodeToString(key)});"
        // The result is delivered to onSuccess through MacroValueCallback on the WebView's thread.
        postScript(MacroValueCallback(onSuccess, this), script)
    }

    internal fun registerNetworkCallback() {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        networkCallback = NetworkStateCallback(this)
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback!!)
    }

    /**
     * Order: IMA controllers first, then the network callback, then Open Measurement. The page is
     * cleared last, after a 1000 ms delay.
     */
    fun release() {
        for (imaController in imaPlayerControllers) {
            imaController.release(true)
        }
        imaPlayerControllers.clear()
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback!!)
                // Cleared only on success, so a later release() tries to unregister again.
                networkCallback = null
            } catch (exception: Exception) {
                val message = exception.message ?: "Could not unregister network callback"
                if (LogConfig.enabled) {
                    LogOutput.error(LogLevel.ERROR, ' ', message, "InternalSelvitoPlayer")
                }
            }
        }
        try {
            openMeasurementService.finishSession()
        } catch (ignored: Exception) {
            // If Open Measurement cannot finish, the page is blanked on the next UI pass. It is
            // still cleared again after the delay below.
            playerWebView.post { blankWebView(this) }
        }
        playerWebView.postDelayed({ clearWebView(this) }, 1000)
    }

    /**
     * Adds an element as a friendly obstruction, for Open Measurement.
     * @property element The view element you wish to ask OM to exclude from view measurements
     * @property purpose Your given reason for excluding the specific element
     * @property detailedReason Optional Parameter: More details on your given reason
     * @property onError Callback returning an error exception if things go wrong
     */
    fun addFriendlyObstruction(
        element: View,
        purpose: ObstructionPurpose,
        detailedReason: String?,
        onError: ((BaseAPIException) -> Unit)?
    ) {
        // Before the player has rendered, the obstruction is only stored and onError is not
        // called. Once rendered, it is registered with Open Measurement first and stored only if
        // that succeeds.
        if (playerRendered == true) {
            try {
                openMeasurementService.addObstruction(element, purpose, detailedReason)
                friendlyObstructions.add(FriendlyObstruction(element, purpose, detailedReason, onError))
            } catch (exception: Exception) {
                onError?.invoke(
                    BaseAPIException.AddFriendlyObstructionError(
                        "InternalSelvitoPlayer",
                        exception
                    )
                )
            }
        } else {
            friendlyObstructions.add(FriendlyObstruction(element, purpose, detailedReason, onError))
        }
    }

    /**
     * Removes an element from being a friendly obstruction, for Open Measurement
     * @property element The view element you no longer wish to ask OM to exclude from view measurements
     * @property onError Callback returning an error exception if things go wrong
     */
    fun removeFriendlyObstruction(element: View, onError: ((BaseAPIException) -> Unit)?) {
        try {
            // Fails when no ad session has started yet. The error goes to onError and the stored
            // list is left as it is.
            val adSession: AdSession = openMeasurementService.adSession
                ?: throw OmidException("No OMID ad session is started")

            adSession.removeFriendlyObstruction(element)
            // Removes every stored entry for this view, in case it was added more than once.
            friendlyObstructions.removeAll { friendlyObstruction -> friendlyObstruction.view == element }
        } catch (exception: Exception) {
            onError?.invoke(
                BaseAPIException.RemoveFriendlyObstructionError("InternalSelvitoPlayer", exception)
            )
        }
    }

    /**
     * Sets the video objects macros.
     * @property macros Map of key value pairs
     * @property onError Error callback with exception object associated with error in case of failure
     */
    fun setMacros(macros: Map<String, String>, onError: ((BaseAPIException) -> Unit)?) {
        if (onError != null) {
            jsConsoleListenerQueue.listeners.add(
                ConsoleListener(
                    exceptionCallback = BaseApiCallInfo(
                        apiMethod = ApiOperationType.SET_MACROS,
                        errorCallback = onError
                    ),
                    firstParam = macros
                )
            )
        }
        // The map becomes a JSON object, e.g. mapOf("a" to "1") gives setMacros({"a":"1"}).
        val script = "window.player.setMacros(${Json.encodeToString(macros)});"
        postScript(SetMacrosCallback(onError, this), script)
    }

    /**
     * Sets the line item metadata of the player.
     * @property lineItemMetadata Line item metadata to send to the player
     * @property onError Error callback with exception object associated with error in case of failure
     */
    fun setLineItemMetadata(lineItemMetadata: LineItemMetadata, onError: ((BaseAPIException) -> Unit)?) {
        if (onError != null) {
            jsConsoleListenerQueue.listeners.add(
                ConsoleListener(
                    exceptionCallback = BaseApiCallInfo(
                        apiMethod = ApiOperationType.SET_LINE_ITEM_METADATA,
                        errorCallback = onError
                    )
                )
            )
        }
        // encodeDefaults keeps fields that still hold their default values in the JSON, so the
        // player receives every field.
        val json = kotlinx.serialization.json.Json {encodeDefaults = true}
        val jsonData = json.encodeToString<LineItemMetadata>(lineItemMetadata)
        val script = "window.player.setLineItemMetadata(${jsonData});"
        postScript(LineItemMetadataCallback(onError, this), script)
    }

    /**
     * Starts playback of the player.
     * @property play Optional parameter passed to the player's play call
     * @property onError Error callback with exception object associated with error in case of failure
     */
    fun play(play: Boolean?, onError: ((BaseAPIException) -> Unit)?) {
        if (onError != null) {
            jsConsoleListenerQueue.listeners.add(
                ConsoleListener(
                    exceptionCallback = BaseApiCallInfo(
                        apiMethod = ApiOperationType.PLAY,
                        errorCallback = onError
                    )
                )
            )
        }
        // With null the call has no argument. true gives play(true).
        val script = play?.let { "window.player.play($it);" } ?: "window.player.play();"
        postScript(PlayCallback(onError, this), script)
    }

    /**
     * Set the volume of the player.
     * @property percent Track volume, clamped to [0,1].
     * @property muted Optional parameter passed to the player's setVolume call.
     * @property onError Error callback with exception object associated with error in case of failure
     */
    fun setVolume(percent: Float, muted: Boolean?, onError: ((BaseAPIException) -> Unit)?) {
        if (onError != null) {
            // The listener records the percent exactly as passed, before clamping.
            jsConsoleListenerQueue.listeners.add(
                ConsoleListener(
                    exceptionCallback = BaseApiCallInfo(
                        apiMethod = ApiOperationType.SET_VOLUME,
                        errorCallback = onError
                    ), firstParam = percent.toString()
                )
            )
        }
        // Clamped to [0,1]: 1.5 becomes 1.0 and -0.2 becomes 0.0.
        val volume = max(0f, min(1f, percent))
        // muted is sent only when given. Otherwise the player's default applies.
        val script = if (muted != null) {
            "window.player.setVolume($volume, $muted);"
        } else {
            "window.player.setVolume($volume);"
        }
        postScript(VolumeCallback(onError, this), script)
    }

    /**
     * Sets the position in a pre-roll break
     * @property pos Position in pre-roll break
     * @property onError Error callback with exception object associated with error in case of failure
     */
    fun setPreRollBreak(pos: Int, onError: ((BaseAPIException) -> Unit)?) {
        if (onError != null) {
            jsConsoleListenerQueue.listeners.add(
                ConsoleListener(
                    exceptionCallback = BaseApiCallInfo(
                        apiMethod = ApiOperationType.SET_PRE_ROLL_BREAK,
                        errorCallback = onError
                    ), firstParam = pos
                )
            )
        }
        val script = "window.player.setPreRollBreak($pos);"
        postScript(PreRollBreakCallback(onError, this), script)
    }

    /**
     * Sets the position in a post-roll break
     * @property pos Position in post-roll break
     * @property onError Error callback with exception object associated with error in case of failure
     */
    fun setPostRollBreak(pos: Int, onError: ((BaseAPIException) -> Unit)?) {
        if (onError != null) {
            jsConsoleListenerQueue.listeners.add(
                ConsoleListener(
                    exceptionCallback = BaseApiCallInfo(
                        apiMethod = ApiOperationType.SET_POST_ROLL_BREAK,
                        errorCallback = onError
                    ), firstParam = pos
                )
            )
        }
        val script = "window.player.setPostRollBreak($pos);"
        postScript(PostRollBreakCallback(onError, this), script)
    }

    /**
     * Sets playback quality of the player
     * @property quality Quality of the track
     * @property onError Error callback with exception object associated with error in case of failure
     */
    fun setQuality(quality: VideoQuality, onError: ((BaseAPIException) -> Unit)?) {
        val qualityValue = quality.value
        if (onError != null) {
            jsConsoleListenerQueue.listeners.add(
                ConsoleListener(
                    exceptionCallback = BaseApiCallInfo(
                        apiMethod = ApiOperationType.SET_QUALITY,
                        errorCallback = onError
                    ), firstParam = qualityValue.toString()
                )
            )
        }
        // The numeric quality value is written unquoted into the script.
        val script = "window.player.setQuality($qualityValue);"
        postScript(QualityCallback(onError, this), script)
    }

    /**
     * Pauses the player.
     * @property pause Optional parameter passed to the player's pause call
     * @property onError Error callback with exception object associated with error in case of failure
     */
    fun pause(pause: Boolean?, onError: ((BaseAPIException) -> Unit)?) {
        if (onError != null) {
            jsConsoleListenerQueue.listeners.add(
                ConsoleListener(
                    exceptionCallback = BaseApiCallInfo(
                        apiMethod = ApiOperationType.PAUSE,
                        errorCallback = onError
                    )
                )
            )
        }
        // With null the call has no argument. false gives pause(false).
        val script = pause?.let { "window.player.pause($it);" } ?: "window.player.pause();"
        postScript(PauseCallback(onError, this), script)
    }

    /**
     * Updates the connection type of the player.
     * @property connectionType Current connection type
     * @property onError Error callback with exception object associated with error in case of failure
     */
    fun updateConnectionType(connectionType: ConnectionType, onError: ((BaseAPIException) -> Unit)?) {
        if (onError != null) {
            jsConsoleListenerQueue.listeners.add(
                ConsoleListener(
                    exceptionCallback = BaseApiCallInfo(
                        apiMethod = ApiOperationType.UPDATE_CONNECTION_TYPE,
                        errorCallback = onError
                    )
                )
            )
        }
        // The value is inserted as-is, so it must already be a valid JavaScript literal.
        val script = "window.player.updateConnectionType(${connectionType.value});"
        postScript(ConnectionTypeCallback(onError, this), script)
    }

    /**
     * Listen to the specified event type
     * @property eventType event type to listen to
     */
    fun listenToEvent(eventType: EventType) {
        // Until the player has rendered, event types are only collected in eventsToListenTo. After
        // that, each type is registered at most once.
        if (playerRendered) {
            if (!eventsAlreadyListeningTo.contains(eventType)) {
                // Object payloads are stringified before crossing into Kotlin. Other values are
                // passed as they are.
                val script = StringBuilder()
                    .append("if(typeof data === 'object' && data !== null) {")
                    .append("window.androidSDKInterface.getPlayerEvent('").append(eventType.value)
                    .append("', JSON.stringify(data));")
                    .append("} else {")
                    .append("window.androidSDKInterface.getPlayerEvent('").append(eventType.value)
                    .append("', data);")
                    .append("}")
                    .toString()

                // The unsubscribe function returned by player.on is kept as window.<event>Destroy,
                // which stopListeningToEvent calls. The IMA adsManager is nulled so it is not
                // serialized into the payload.
                val listener = "window.${eventType.value}Destroy = window.player.on('" +
                        "${eventType.value}', function(data) { " +
                        "if (data && data.adSourceData && data.adSourceData.imaMetadata) {\n" +
                        "    data.adSourceData.imaMetadata.adsManager = null\n" +
                        "}$script }" +
                        ");"

                postScript(null, listener)
                eventsAlreadyListeningTo.add(eventType)
                if (LogConfig.enabled) {
                    LogOutput.debug(LogLevel.DEBUG, ' ', "Listen for JS API Event: ${eventType}", "InternalSelvitoPlayer")
                }
            }
        } else {
            eventsToListenTo.add(eventType)
        }
    }

    /**
     * Stops listening to the specified event type
     * @property eventType event type to stop listening to
     */
    fun stopListeningToEvent(eventType: EventType) {
        // OMID session start and finish events are never unregistered through this method.
        if (eventType == EventType.OMID_AD_SESSION_START || eventType == EventType.OMID_AD_SESSION_FINISH) {
            // OMID ad session events stay registered
            return
        }
        // Without this check, calling window.<event>Destroy() would fail, because that function
        // only exists once the listener is registered.
        if (!eventsAlreadyListeningTo.contains(eventType)) {
            // not currently listening to this event type so no need to remove the listener
            eventsToListenTo.remove(eventType)
            return
        }

        val removeJSPlayerEventListenerScript =
            "window.${eventType.value}Destroy(); window.${eventType.value}Destroy = undefined;"

        postScript(null, removeJSPlayerEventListenerScript)
        eventsToListenTo.remove(eventType)
        eventsAlreadyListeningTo.remove(eventType)
        if (LogConfig.enabled) {
            LogOutput.debug(LogLevel.DEBUG, ' ', "Removed JS API Event: ${eventType}", "InternalSelvitoPlayer")
        }
    }

    /**
     * The weak listener is notified first, then the onPlayerEvent lambda.
     */
    internal fun dispatchPlayerEvent(event: PlayerEvent) {
        weakListener?.get()?.receivedSelvitoEvent(event)
        onPlayerEvent?.invoke(event)
        if (LogConfig.enabled) {
            LogOutput.debug(
                LogLevel.DEBUG,
                ' ',
                "Received JS API Event: ${event.type}, payload: ${event.payload}",
                "InternalSelvitoPlayer"
            )
        }
    }

    /**
     * IMAPlayer callback implementations
     */
    override fun publishScript(eventName: String, data: String) {
        // eventName sits inside single quotes and must not contain one. data is inserted raw, so
        // it must already be JSON or a valid JS expression.
        val script: String = "window.player._internals.externalAdService.publish('$eventName', $data);"
        postScript(null, script)
        if (LogConfig.enabled) {
            LogOutput.debug(LogLevel.DEBUG, ' ', "IMA PUBLISH SCRIPT: $script", "InternalSelvitoPlayer")
        }
    }

    /**
     * Posted to the WebView's queue so evaluateJavascript runs on the UI thread, which WebView
     * requires.
     */
    override fun postScript(callback: ((String) -> Unit)?, script: String) {
        playerWebView.post { evaluateJavascript(this, script, callback) }
    }

    companion object {
        /**
         * A null callback simply drops the script result.
         */
        internal fun invokeCallback(callback: ((String) -> Unit)?, result: String) {
            if (callback != null) {
                callback.invoke(result)
            }
        }

        internal fun evaluateJavascript(owner: BasePlayerView, script: String, callback: ((String) -> Unit)? = null) {
            owner.playerWebView.evaluateJavascript(script) { result -> invokeCallback(callback, result) }
        }

        internal fun loadPlayerHtml(
            owner: BasePlayerView,
            playerScriptLoadMethod: PlayerType,
            renderScript: String,
            playerVersion: String,
            selvitoPlayerId: String,
            vpaidEnabled: Boolean
        ) {
            val omidSdkServiceScript = PlayerHtmlBuilder.buildHtml(
                MarkupKind.GENERIC_SCRIPT_TAG,
                "//cdn-host.example/p/plugins/omsdk.service-1.4.13.js",
                "",
                playerScriptLoadMethod,
                vpaidEnabled
            )
            PlayerHtmlBuilder.buildHtml(
                MarkupKind.GENERIC_SCRIPT_TAG,
                "//cdn-host.example/p/plugins/omsdk.session.client-1.4.13.js",
                "",
                playerScriptLoadMethod,
                vpaidEnabled
            )
            PlayerHtmlBuilder.buildHtml(
                MarkupKind.GENERIC_SCRIPT_TAG,
                "//cdn-host.example/p/plugins/omsdk.validation.verification-1.4.13.js",
                "",
                playerScriptLoadMethod,
                vpaidEnabled
            )

            val playerTitle =
                PlayerHtmlBuilder.buildHtml(MarkupKind.TITLE_TAG, "", "Video Player", playerScriptLoadMethod, vpaidEnabled)

            val playerScript: String

            // Both player kinds build a player script tag. They differ only in the script variant
            // OmidScriptUrls gives.
            when (playerScriptLoadMethod) {
                PlayerType.ELEMENTS -> {
                    playerScript = PlayerHtmlBuilder.buildHtml(
                        MarkupKind.PLAYER_SCRIPT_TAG,
                        "",
                        OmidScriptUrls.buildOmidScriptUrl(1, playerVersion, vpaidEnabled, selvitoPlayerId),
                        playerScriptLoadMethod,
                        vpaidEnabled
                    )
                }

                PlayerType.PLAYSPACE -> {
                    playerScript = PlayerHtmlBuilder.buildHtml(
                        MarkupKind.PLAYER_SCRIPT_TAG,
                        "",
                        OmidScriptUrls.buildOmidScriptUrl(2, playerVersion, vpaidEnabled, selvitoPlayerId),
                        playerScriptLoadMethod,
                        vpaidEnabled
                    )
                }
            }

            val renderScriptTag =
                PlayerHtmlBuilder.buildHtml(MarkupKind.RENDER_SCRIPT_TAG, "", renderScript, playerScriptLoadMethod, vpaidEnabled)

            // The head holds the title and the OM service script. The body puts the player script
            // before the render script, so the player is defined before rendering starts.
            val headContent = playerTitle + omidSdkServiceScript
            HtmlParts(headContent, playerScript, renderScriptTag)

            // The viewport meta fixes the scale at 1 and disables user zoom.
            val html = "<!DOCTYPE html><html><head>" +
                    headContent + "<meta name=\"viewport\"" +
                    " content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">" +
                    "</head><body>" +
                    playerScript + renderScriptTag +
                    "</body></html>"

            // The listener receives the complete HTML before it is loaded.
            owner.weakListener?.get()?.receivedHTMLString(html)
            if (LogConfig.enabled) {
                LogOutput.debug(LogLevel.DEBUG, ' ', "HTML: $html", "InternalSelvitoPlayer")
            }

            // The base URL makes protocol-relative script sources resolve over https and gives the
            // page a real origin.
            owner.playerWebView.loadDataWithBaseURL(
                "https://player-host.example", html,
                "text/html; charset=UTF-8",
                "UTF-8",
                null
            )
        }

        /**
         * Loads an empty document, which replaces the player page.
         */
        internal fun blankWebView(owner: BasePlayerView) {
            owner.playerWebView.loadDataWithBaseURL(
                "",
                "",
                "text/html; charset=UTF-8",
                "UTF-8",
                null
            )
        }

        internal fun clearWebView(owner: BasePlayerView) {
            owner.playerWebView.loadDataWithBaseURL(
                "",
                "",
                "text/html; charset=UTF-8",
                "UTF-8",
                null
            )
        }

        internal fun isNetworkConnected(owner: BasePlayerView): Boolean {
            val connectivityManager =
                owner.context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.getActiveNetworkInfo()
            // False when there is no active network.
            return activeNetworkInfo?.isConnected ?: false
        }

        /**
         * Walks the ContextWrapper chain down to an Activity. Returns null if the chain ends, or a
         * base context is null, before an Activity is found.
         */
        @JvmStatic
        fun findActivity(owner: BasePlayerView, initialValue: Context): Activity? {
            var activity = initialValue
            while (activity !is Activity) {
                if (activity !is ContextWrapper) break
                activity = activity.baseContext ?: return null
            }
            if (activity !is Activity) {
                return null
            }
            return activity
        }
    }
}
