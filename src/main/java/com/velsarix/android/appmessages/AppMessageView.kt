/*
 * Builds and runs a popup that shows one in-app message, rendered as HTML in a WebView inside a
 * CardView inside a DraggableMessageLayout. The constructor builds the view tree, starts loading
 * the template and registers for activity lifecycle events. Once the page reports it has loaded,
 * onWebViewLoaded puts the web view into the card and runs any show request deferred while
 * loading. Display then runs through show, showOnResume, displayOnActivity and showActualPopup to
 * showPopup, which opens a full-screen PopupWindow. The loaded, displaying and popupWindow fields
 * link these stages. JavaScript calls go out through invokeJs and evaluate, and page events come
 * back through the bridge callbacks.
 */
package com.velsarix.android.appmessages

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.widget.PopupWindowCompat
import com.velsarix.android.PNHelpers
import com.velsarix.android.PushNotifications
import com.velsarix.android.PushSDK
import com.velsarix.android.R
import com.velsarix.android.UserProfile
import com.velsarix.android.callbacks.PNAppMessageViewJavascriptInterfaceCallbacks
import com.velsarix.android.enums.DeviceOrientation
import com.velsarix.android.enums.PNAppMessagePosition
import com.velsarix.android.enums.PNDeviceIdiom
import com.velsarix.android.enums.PNLogLevel
import com.velsarix.android.models.PNAppMessage
import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNAppMessageInternalResponse
import com.velsarix.android.models.PNApplicationConfig
import com.velsarix.android.SdkLogHolder
import com.velsarix.android.http.HttpClient2
import com.velsarix.android.http.HttpMethod
import com.velsarix.android.http.HttpRequest
import com.velsarix.android.http.HttpRequest2
import com.velsarix.android.DragConstraint
import com.velsarix.android.ScrollDirection
import com.velsarix.android.util.JsonDefaults
import com.velsarix.android.webview.AppMessageBridge
import com.velsarix.android.webview.PushWebViewBridge
import com.velsarix.android.webview.UserProfileBridge
import com.velsarix.android.extensions.DeviceTypeChecker
import com.velsarix.android.extensions.JsonConversions
import com.velsarix.android.DraggableMessageLayout
import com.velsarix.android.ActivityCallbacks
import com.velsarix.android.ActivityLifecycleObserver
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import kotlin.math.floor

/**
 * Acts as the JavaScript interface callback target for AppMessageBridge, and passes each decoded
 * page event on to jsCallbacks.
 */
internal class AppMessageView(
    private val context: Context,
    internal val appMessage: PNAppMessage,
    private val pushNotifications: PushNotifications,
    private val userProfile: UserProfile,
    private val httpClient: HttpClient2,
    private val appConfig: PNApplicationConfig?,
    private val animateOnShow: Boolean
) : PNAppMessageViewJavascriptInterfaceCallbacks {
    /**
     * Set once by onWebViewLoaded; until then show() defers itself instead of displaying.
     */
    private var loaded: Boolean = false
    /**
     * Set to true only in showPopup's shown callback and set to false in finishDismiss; guards
     * against opening a second popup.
     */
    var displaying = false
    /**
     * Counts every call to show(), deferred retries included.
     */
    private var displayAttempts = 0
    /**
     * Kept so that the dismiss paths can close the window that showPopup opened.
     */
    private var popupWindow: PopupWindow? = null

    private lateinit var draggableLayout : DraggableMessageLayout
    private lateinit var cardView: CardView

    lateinit var webView: WebView
    internal lateinit var closeButton: ImageView
    /**
     * When null, every page event forwarded by the bridge overrides is dropped.
     */
    var jsCallbacks: AppMessageJsCallbacks? = null
    private val draggableId: Int
    private val closeButtonId: Int
    private val displayAnimator: DisplayAnimator

    /**
     * Called from the popup's dismiss listener, so it runs however the window closes.
     */
    var dismissAction: AppMessageDismissAction? = null

    /**
     * Start as the window bounds and are then replaced by updateSize with the sizes the page
     * reports; onLayoutChanged compares against them.
     */
    internal var screenHeight: Int
    internal var screenWidth: Int
    /**
     * Holds runnables keyed by name. A second deferred show replaces the first, so at most one
     * "DeferredDisplay" retry is pending.
     */
    private val pendingCallbacks = hashMapOf<String, Runnable>()

    init {
        val webViewId = View.generateViewId()
        val cardViewId = View.generateViewId()
        draggableId = View.generateViewId()
        closeButtonId = View.generateViewId()
        // The starting size used to decide whether a later size report is a real change.
        val windowBounds = PNHelpers.getWindowBounds(context)
        screenHeight = windowBounds.height()
        screenWidth = windowBounds.width()

        // Only the first schedule's behavior drives animations; with no schedules, DisplayAnimator
        // receives null.
        val behavior = appMessage.schedules.firstOrNull()?.behavior
       displayAnimator = DisplayAnimator(behavior?.displayAnimations, context)

        // Must come before the card and close button: createCloseButton adds itself to this layout
        // and aligns to cardView's id, so the card has to exist first.
        draggableLayout = createDraggableLayout(context)

        // Create cardView
        cardView = CardView(context).apply {
            id = cardViewId
            // Fullscreen on a tablet wraps the width in landscape (width > height) and fills it in
            // portrait. Fullscreen on a phone fills the parent. Every other style wraps.
            val cardViewWidth = if (appMessage.isFullscreen) {
                if (context.resources.getBoolean(R.bool.isTablet)) {
                    val orientation = context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels
                    if (orientation) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                } else ViewGroup.LayoutParams.MATCH_PARENT
            } else ViewGroup.LayoutParams.WRAP_CONTENT

            // Only a fullscreen phone message stretches to full height; tablets and non-fullscreen
            // messages wrap their content.
            val cardViewHeight = if (appMessage.isFullscreen) {
                if (context.resources.getBoolean(R.bool.isTablet)) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            } else ViewGroup.LayoutParams.WRAP_CONTENT

            var layoutParams = RelativeLayout.LayoutParams(cardViewWidth, cardViewHeight)

            // TOP and BOTTOM pin the card to that edge and centre it horizontally, while CENTER
            // and FULLSCREEN centre it both ways.
            val position = this@AppMessageView.appMessage.position(context)

            when (position) {
                PNAppMessagePosition.TOP -> {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
                PNAppMessagePosition.BOTTOM -> {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
                PNAppMessagePosition.CENTER, PNAppMessagePosition.FULLSCREEN -> {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            }
            setLayoutParams(layoutParams)

            // Modal cards get a 5dp shadow and a corner radius taken from the theme's top-left
            // corner, 8dp by default. Other styles stay flat, with the default radius.
            if (appMessage.isModal) {
                cardElevation = PNHelpers.dpToPixels(5).toFloat()
                radius = PNHelpers.dpToPixels(this@AppMessageView.appMessage.theme?.cornerRadius?.topLeft ?: 8).toFloat()
            } else {
                cardElevation = 0F
            }
            clipChildren = false
            clipToPadding = false
            preventCornerOverlap = false
            setCardBackgroundColor(Color.TRANSPARENT)
        }

        // Create webView
        webView = WebView(context).apply {
            id = webViewId
            setBackgroundColor(Color.argb(1, 0, 0, 0))
            overScrollMode = WebView.OVER_SCROLL_NEVER
            setVerticalScrollBarEnabled(false)
            setHorizontalScrollBarEnabled(false)

            // A fullscreen message fills the card's height. A modal wraps its width while other
            // styles fill it.
            val btmboolBannerHeight = if(appMessage.isFullscreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            val btmboolBannerWidth = if(appMessage.isModal) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            val layoutParams = RelativeLayout.LayoutParams(btmboolBannerWidth, btmboolBannerHeight)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)

            setLayoutParams(layoutParams)
            settings.builtInZoomControls = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.setSupportZoom(false)

            // setWebContentsDebuggingEnabled is static, so this turns on debugging for every
            // WebView in the process, not only this one.
            if (SdkLogHolder.logger.loggingLevelEnabled(PNLogLevel.DEBUG)) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            settings.javaScriptEnabled = true
            // Page scripts reach the SDK through three global objects, PushNotifications,
            // AppMessages and UserProfile. AppMessageBridge routes back to this class.
            addJavascriptInterface(PushWebViewBridge(pushNotifications, this), "PushNotifications")
            addJavascriptInterface(AppMessageBridge(this@AppMessageView), "AppMessages")
            addJavascriptInterface(UserProfileBridge(userProfile, this), "UserProfile")
            webViewClient = WebViewClientImpl(this@AppMessageView)
        }
        // Must run after cardView is assigned, because the button's layout rules read cardView.id.
        closeButton = createCloseButton(context)
        this.draggableLayout?.let { layout ->
            layout.addView(cardView)
        }
        // Loading starts in the constructor, so the page may finish before show() is ever called;
        // the loaded flag covers both orders.
        loadTemplate()

        val listener = AppLifecycleCallbacks(this)
        // Keyed by this instance's toString, so each message view has its own entry in the
        // observer's map.
        ActivityLifecycleObserver.activityListeners[this.toString()] = listener

        // Tries the platform callback first, then the observer's current activity. The SDK
        // instance's platform callbacks are asked only when an observer instance exists and has no
        // current activity.
        val activity =
            PushSDK.pnPushSDKPlatformCallback?.platformActivity()
                ?: ActivityLifecycleObserver.instance?.let { observer ->
                    observer.currentActivity
                        ?: PushSDK.instanceOrNull?.platformCallbacks?.platformActivity()
                }

        // When an activity is already in the foreground, it is passed to the listener's
        // onActivityResumed right away.
        activity?.let { listener.onActivityResumed(it) }
    }

    override fun appMessageViewDidFailToDecodeJavascriptMessage(json: String, error: Throwable) {
        jsCallbacks?.appMessageViewDidFailToDecodeJavascriptMessage(json, error)
    }

    override fun appMessageViewDidReceiveJavascriptInternalMessage(internalJavascriptMessage: PNAppMessageInternalResponse) {
        jsCallbacks?.appMessageViewDidReceiveJavascriptInternalMessage(internalJavascriptMessage)
    }

    override fun appMessageViewDidReceiveJavascriptMessage(interaction: PNAppMessageInteraction) {
        this.jsCallbacks?.appMessageViewDidReceiveJavascriptMessage(interaction)
    }

    override fun currentAppMessage(): PNAppMessage {
        return this.appMessage
    }

    /**
     * JSON.stringify makes the result of any expression come back as JSON text, which
     * parseBridgeResponse unwraps before calling the callback.
     */
    fun evaluate(script: String, callback: ValueCallback<String>?) {
        webView.evaluateJavascript("javascript:JSON.stringify($script);") {
            parseBridgeResponse(script, callback, it)
        }
    }

    /**
     * Fullscreen messages ignore size reports. A report equal to the stored size does nothing, and
     * any other report is applied on the main thread by updateSize.
     */
    fun onLayoutChanged(newWidth: Int, newHeight: Int) {
        if (!appMessage.isFullscreen && (newHeight != screenHeight || newWidth != screenWidth)) {
            PNHelpers.runOnMainThread(Runnable { updateSize(newWidth, this@AppMessageView, newHeight) })
        }
    }

    fun show() {
        // Post-increment: calls one to six see counts 0 to 5 and go on; the seventh call sees 6
        // and stops with the error.
        if (displayAttempts++ > 5) {
            SdkLogHolder.logger.error("[$TAG] ${appMessage.id} Unable to show after 5 attempts")
            return
        }

        // Parked until onWebViewLoaded runs pendingCallbacks; the retry removes its own entry and
        // calls show() again, which counts as a new attempt.
        if (!loaded) {
            // Retry once the web view has finished loading
            val r: Runnable = Runnable {
                pendingCallbacks.remove("DeferredDisplay")
                show()
            }
            pendingCallbacks.put("DeferredDisplay", r)
            return
        }
        // Only checked once the page has loaded; the same check is repeated in showOnResume,
        // displayOnActivity and showPopup.
        if (displaying) {
            SdkLogHolder.logger.verbose("[$TAG] ${appMessage.id} Already displaying")
            return
        }

        SdkLogHolder.logger.verbose("[$TAG] ${appMessage.id} Initiating display")

        // The popup needs an Activity, so the actual display is passed to
        // ActivityCallbacks.executeOnNextActivity.
        ActivityCallbacks.executeOnNextActivity { activity ->
            showOnResume(activity)
        }
    }

    /**
     * The dismissal always runs on the main thread, whatever thread calls this.
     */
    fun dismiss(immediately: Boolean) {
        PNHelpers.runOnMainThread(
            Runnable { finishDismiss(immediately) }
        )
    }

    /**
     * Builds the argument list as JS source. A String becomes a quoted JSON literal, so "android"
     * gives ("android"). A Number becomes a double, so 5 gives (5.0). A Map becomes a JSON object.
     * Null gives (null). Any other type, or a map that fails to convert, gives an empty argument
     * list.
     */
    fun invokeJs(method: String, data: Any? = null, callback: ((String) -> Unit)? = null) {
        val parameters = when (data) {
            null -> "(null)"
            is String -> "(${JsonPrimitive(data)})"
            is Number -> "(${data.toDouble()})"
            is Boolean -> "(${data})"
            is Map<*, *> -> try {
                "(${JsonConversions.toJsonObject(data as Map<String,Any?>)})"
            } catch (e: Exception) {
                SdkLogHolder.logger.error("Error dispatching method with data: $data")
                "()"
            }
            else -> "()"
        }

        SdkLogHolder.logger.verbose("[$TAG] [invoker]: $parameters")
        // For example, SetPlatform("android") is finally run as
        // JSON.stringify(SetPlatform("android")).
        evaluate("$method$parameters") { result -> callback?.invoke(result) }
    }

    /**
     * Swipe dismissal comes from the first schedule's behavior (default true) for modals and
     * banners, and is always on for other styles.
     */
    fun createDraggableLayout(context: Context): DraggableMessageLayout {
        val dismissOnSwipe = if (appMessage.isModal || appMessage.isBanner) {
            appMessage.schedules.firstOrNull()?.behavior?.dismissOnSwipe ?: true
        } else {
            true
        }
        val layout = DraggableMessageLayout(context, dismissOnSwipe).apply {
            id = draggableId
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A half-transparent black shade (alpha 125 of 255) covers the screen only for modals
            // whose theme does not hide shades.
            if(appMessage.theme?.hideShades == true || appMessage.isModal == false){
                setBackgroundColor(Color.TRANSPARENT)
            } else {
                val shadeColor = Color.argb(125, 0, 0, 0)
                setBackground(ColorDrawable(shadeColor))
            }

            position = appMessage.position(context)

            clipChildren = false
            clipToPadding = false

            // The theme margins become layout padding, 16dp on each side unless set, and this
            // inset positions the card inside the full-screen layout.
            if(appMessage.isModal || appMessage.isBanner) {
                val leftPadding = PNHelpers.dpToPixels(appMessage.theme?.margins?.left ?: 16).toInt()
                val topPadding = PNHelpers.dpToPixels(appMessage.theme?.margins?.top ?: 16).toInt()
                val rightPadding = PNHelpers.dpToPixels(appMessage.theme?.margins?.right ?: 16).toInt()
                val bottomPadding = PNHelpers.dpToPixels(appMessage.theme?.margins?.bottom ?: 16).toInt()

                setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            }

            // Only modals close on a tap outside the card, and only if behavior allows it (default
            // true); other styles get no background click listener.
            if(appMessage.isModal) {
                val dismissOnTapOutside = appMessage.schedules.firstOrNull()?.behavior?.dismissOnTapOutside ?: true

                if(dismissOnTapOutside) {
                    setOnClickListener { onBackgroundTapped(it) }
                }
            }

            // The layout reports drag events back to this view through a ControllerHolder.
            setCallbacks(ControllerHolder(this@AppMessageView))
        }

        return layout
    }

    /**
     * Creates a 16dp close icon pinned to the card's top-right corner and adds it to the draggable
     * layout. The caller keeps the returned reference.
     */
    fun createCloseButton(context: Context): ImageView {
        val button = ImageView(context).apply {
            id = closeButtonId
            setImageResource(R.drawable.ic_close)
            scaleType = ImageView.ScaleType.CENTER_INSIDE

            layoutParams = RelativeLayout.LayoutParams(
                PNHelpers.dpToPixels(16).toInt(),
                PNHelpers.dpToPixels(16).toInt()
            ).apply {
                addRule(RelativeLayout.ALIGN_RIGHT, this@AppMessageView.cardView.id)
                addRule(RelativeLayout.ALIGN_TOP, this@AppMessageView.cardView.id)
            }

            setOnClickListener { view -> onCloseTapped(view) }
            // 6dp, one more than a modal card's 5dp elevation, so the button draws above the
            // card's shadow.
            elevation = PNHelpers.dpToPixels(6)
        }

        // It is a sibling of the card inside the draggable layout, not a child of the card;
        // bringToFront keeps it last in drawing order.
        draggableLayout.addView(button)
        button.bringToFront()

        return button
    }

    /**
     * A template URL wins over inline HTML. When neither is set, only an error is logged and
     * nothing is loaded into the web view.
     */
    fun loadTemplate() {
        // Fetches the markup with a GET. A successful body is loaded as HTML with scripts
        // injected, and a failure goes to reportFailure.
        appMessage.templateUrl?.let { url ->
            val httpRequest = HttpRequest().withMethod(HttpMethod.GET, null)
            httpRequest.path = url

            val httpRequestWrapper = HttpRequest2(httpRequest)

            (httpClient as HttpClient2).execute(
                httpRequestWrapper,
                { body, _, _ -> loadTemplateHtml(body) },
                { error -> reportFailure(url, error) }
            )
            return
        }

        appMessage.templateHTML?.let {
            loadTemplateHtml(it)
        } ?: SdkLogHolder.logger.error("[$TAG] ${appMessage.id} No template provided!")
    }

    /**
     * Script injection can run on the HTTP callback's thread, but the WebView is only touched on
     * the main thread.
     */
    fun loadTemplateHtml(html: String) {
        val htmlWithScripts = injectScripts(html)
        PNHelpers.runOnMainThread(Runnable { loadHtmlData(htmlWithScripts) })
    }

    /**
     * Joins every configured script snippet into its own script block and inserts them all at one
     * point in the markup. Nothing is added when the config or its scripts are null.
     */
    fun injectScripts(html: String): String {
        val scriptBlock = appConfig?.appMessages?.scripts
            ?.joinToString("\n") { snippet ->
                """
            <script>
                $snippet
            </script>
        """.trimIndent()
            } ?: ""

        // The match is exact and case-sensitive, so a tag with attributes, such as <html
        // lang="en">, is not found.
        val headIndex = html.indexOf("<head>")
        val htmlIndex = html.indexOf("<html>")
        val (marker, index) = when {
            headIndex != -1 -> "<head>" to headIndex + "<head>".length
            htmlIndex != -1 -> "<html>" to htmlIndex + "<html>".length
            else -> null to 0
        }

        // Scripts go right after the opening <head> tag, or after <html> when there is no <head>.
        // For "<html><head><title>", the index is 12, just past "<head>". Markup with neither tag
        // is returned unchanged, without the scripts.
        return if (marker != null) {
            html.substring(0, index) + scriptBlock + html.substring(index)
        } else {
            html
        }
    }

    /**
     * Runs once per view. It puts the loaded web view into the card, makes the card the draggable
     * child, marks the view loaded and then runs the deferred show requests.
     */
    fun onWebViewLoaded() {
        if (loaded) return

        webView.viewTreeObserver.addOnGlobalLayoutListener(WebViewLayoutListener(this))
        val x = draggableLayout.y
        val y = draggableLayout.y
        // The web view only joins the card here, after its page has loaded, so the card stays
        // empty until then.
        cardView.addView(webView)
        draggableLayout.setDraggableChild(cardView)
        loaded = true
        SdkLogHolder.logger.debug("[$TAG] ${appMessage.id} Loaded")
        // Must come after loaded = true, or a deferred show() would find the view still unloaded
        // and defer itself again.
        pendingCallbacks.values.forEach { it.run()}
    }

    /** The page reported that it finished loading. */
    fun onPageLoadCompleted() = onWebViewLoaded()

    /** The web view was laid out in its card: the page learns where and how it is shown. */
    fun onWebViewLayout() = sendInitialSetup()

    fun loadHtmlData(html: String) {
        // The markup is passed Base64-encoded and declared as "base64", so loadData decodes it
        // rather than reading it as URL-encoded text.
        val data = Base64.encodeToString(html.encodeToByteArray(), Base64.NO_PADDING)
        webView.loadData(
            data,
            "text/html; charset=utf-8",
            "base64"
        )
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    /**
     * Tells the page the platform, device idiom, style, position and orientation, then sends the
     * screen size. The page's reply to that size message goes to onMessageMetaUpdated.
     */
    fun sendInitialSetup() {
        val device = if(DeviceTypeChecker.isTablet(context)) {
            PNDeviceIdiom.TABLET
        } else {
            PNDeviceIdiom.PHONE
        }

        invokeJs("SetPlatform", "android")
        invokeJs("SetDevice", device.name.lowercase())
        invokeJs("SetAppMessageStyle", appMessage.style.name.lowercase())
        invokeJs("SetPosition", appMessage.position(context).name.lowercase())
        invokeJs("SetOrientation", if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DeviceOrientation.PORTRAIT.name.lowercase()
        } else {
            DeviceOrientation.LANDSCAPE.name.lowercase()
        })

        val metaCallback: (String) -> Unit = { jsonString ->
            onMessageMetaUpdated(jsonString)
        }
        // Pixels are converted to dp using the system density, then floored. For example, 1080px
        // at density 2.75 gives floor(392.7) = 392.
        val screenDimensions = Pair(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)

        SdkLogHolder.logger.verbose("[$TAG${webView.width}, ${webView.height}")
        invokeJs("AdjustMessageDims", mapOf("width" to floor(screenDimensions.first / Resources.getSystem().displayMetrics.density), "height" to floor(screenDimensions.second / Resources.getSystem().displayMetrics.density)), metaCallback)
    }

    /**
     * Logs the raw result and hands it to the callback in a normalized form.
     */
    fun parseBridgeResponse(name: String, callback: ValueCallback<String>?, response: String) {
        SdkLogHolder.logger.verbose("[$name response]: $response")

        // Blank or "null" results go to the callback unparsed.
        if (response.isNotBlank() && response != "null") {
            try {
                // The stringified result arrives as a quoted string with escaped quotes. Dropping
                // the outer quotes and every backslash turns "{\"a\":1}" into {"a":1}, which is
                // then re-encoded as compact JSON.
                val clean = response.substring(1, response.length - 1).replace("\\", "")
                val parsedElement = JsonDefaults.json.decodeFromString(
                    JsonElement.serializer(),
                    clean
                )

                if(callback != null) {
                    val serializedResponse = Json.encodeToString(JsonElement.serializer(), parsedElement)
                    callback.onReceiveValue(serializedResponse)
                }
            } catch (e: Exception) {
                SdkLogHolder.logger.error("Unable to parse $name response")
                // On a parse failure, the callback still receives the raw result, so callers
                // always get some value.
                callback?.onReceiveValue(response)
            }
        } else {
            SdkLogHolder.logger.verbose("Bridge function, $name, completed without response")
            callback?.onReceiveValue(response)
        }
    }

    /**
     * For modals, asks the page for its metadata and resizes from the reply. Once the page has
     * content, banners get a drag constraint.
     */
    fun onMessageMetaUpdated(response: String) {
        if(appMessage.isModal) {
            invokeJs( "GetMessageMetaData", null) { applyDimensions(it) }
        }
        // A page with no rendered content yet sets no drag constraint.
        if (webView.contentHeight <= 0) return

        // A top banner gets a DOWN constraint at the card's bottom edge, and a bottom banner gets
        // an UP constraint at its top edge. Other styles keep whatever constraint the layout
        // already has.
        if (appMessage.isTopBanner(context)) {
            draggableLayout.directionConstraint =
                DragConstraint(ScrollDirection.DOWN, cardView.bottom)
        } else if (appMessage.isBottomBanner(context)) {
            draggableLayout.directionConstraint =
                DragConstraint(ScrollDirection.UP, cardView.top)
        }

        if (draggableLayout.directionConstraint != null) {
            SdkLogHolder.logger.verbose("[$TAG] ${appMessage.id} Set ${draggableLayout.directionConstraint}")
        }
    }

    /**
     * Reads rect.height and rect.width in dp from the page's metadata and applies each as a
     * separate size change, keeping the other stored dimension. For example, a height of 120.7 is
     * cut to 120 and then converted to pixels.
     */
    fun applyDimensions(json: String) {
        try {
            val jsonObject = JsonDefaults.json.decodeFromString(JsonObject.serializer(), json)
            jsonObject.lookupDouble("rect.height")?.let {
                onLayoutChanged(screenWidth, PNHelpers.dpToPixels(it.toInt()).toInt())
            }

            jsonObject.lookupDouble("rect.width")?.let {
                onLayoutChanged(PNHelpers.dpToPixels(it.toInt()).toInt(), screenHeight)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when the metadata could not be parsed.
        webView.requestLayout()
    }

    // Walks a dotted key path through nested JSON objects
    private fun JsonObject.lookupDouble(path: String): Double? {
        // Reversing lets removeLastOrNull take the keys in their original order: "rect.height"
        // yields "rect" first, then "height".
        val keys = path.split(".").reversed().toMutableList()
        var current: JsonElement = this
        var key: String? = keys.removeLastOrNull()

        // The last key must name a number; a non-numeric value throws inside and yields null. A
        // missing key or a non-object value on the way also gives null.
        while (key != null && current is JsonObject) {
            if (keys.isEmpty()) {
                return try {
                    current[key]?.jsonPrimitive?.double
                } catch (e: Throwable) {
                    null
                }
            }

            current = current[key] ?: return null
            key = keys.removeLastOrNull()
        }

        return null
    }

    /**
     * Stores the new size and applies it to the web view's layout params. The card wraps its
     * content and follows the web view.
     */
    private fun updateSize(newWidth: Int, view: AppMessageView, newHeight: Int) {
        SdkLogHolder.logger.debug("[$TAG] Updating Width: $newWidth, ${view.screenWidth} Height: $newHeight, ${view.screenHeight}")

        view.screenHeight = newHeight
        view.screenWidth = newWidth

        val params = view.webView.layoutParams
        params.height = view.screenHeight
        params.width = view.screenWidth
        view.webView.layoutParams = params
    }

    /**
     * Opens a focusable, full-screen, transparent popup holding the draggable layout. The layout's
     * padding and rules place the card, not the popup size.
     */
    fun showPopup(activity: Activity, contentView: DraggableMessageLayout, onPopupShown: (PopupWindow) -> Unit) {
        if(displaying) return

        val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isTouchable = true
            isClippingEnabled = false
        }

        // POSITION
        val gravity = when(appMessage.position(context)) {
            // CENTER and FULLSCREEN only set horizontal centring, because the full-height content
            // places the card vertically.
            PNAppMessagePosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            PNAppMessagePosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            PNAppMessagePosition.CENTER, PNAppMessagePosition.FULLSCREEN -> Gravity.CENTER_HORIZONTAL
        }

        // DISMISSAL
        if (!appMessage.isModal) {
            popupWindow.isOutsideTouchable = false
        }
        // Every way the window closes ends up calling dismissAction.
        popupWindow.setOnDismissListener { dismissFromHandler(this) }

        // Non-fullscreen messages other than bottom banners use an attached-dialog window;
        // fullscreen messages and bottom banners use a panel window.
        val windowLayoutType = if (!appMessage.isFullscreen && !appMessage.isBottomBanner(context)) {
            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        } else {
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        }

        PopupWindowCompat.setWindowLayoutType(popupWindow, windowLayoutType)
        val rootView = activity.findViewById<View>(android.R.id.content).rootView

        // Showing is posted to the activity's root view, so it runs later. The window field and
        // onPopupShown are set before the window is actually on screen.
        rootView.post {
            showPopupWindow(activity, popupWindow, gravity)
        }
        this.popupWindow = popupWindow
        onPopupShown(popupWindow)
    }

    fun reportFailure(url: String, error: Throwable) {
        SdkLogHolder.logger.error(error.stackTraceToString())

        // Fall back to loading the template URL directly
        PNHelpers.runOnMainThread(
            Runnable { loadUrl(url) }
        )
    }

    /**
     * A message whose theme sets an orientation is shown only when the activity is in that
     * orientation; otherwise this call does nothing. A null orientation always shows.
     */
    fun displayOnActivity(activity: Activity) {
        if(this.displaying) {
            SdkLogHolder.logger.verbose("[$TAG] ${appMessage.id} is already displaying... AGAIN!")
            return
        }

        SdkLogHolder.logger.verbose("[$TAG] ${appMessage.id} Displaying")

        val isPortrait = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        when (appMessage.theme?.orientation) {
            DeviceOrientation.PORTRAIT -> {
                if (isPortrait) postShow(activity)
            }
            DeviceOrientation.LANDSCAPE -> {
                if (isLandscape) postShow(activity)
            }
            null -> postShow(activity)
        }
    }

    /**
     * Passes a null onShown, so no completion hook runs for this path.
     */
    fun postShow(activity: Activity) {
        PNHelpers.runOnMainThread(Runnable { showActualPopup(activity, null) })
    }

    /**
     * Sets the close button's visibility from the message, watches its layout, then opens the
     * popup.
     */
    fun showActualPopup(activity: Activity, onShown: Runnable?) {
        if (appMessage.closeButtonVisible) {
            closeButton.setVisibility(View.VISIBLE)
        } else {
            closeButton.setVisibility(View.GONE)
        }
        closeButton.viewTreeObserver.addOnGlobalLayoutListener(ButtonLayoutListener(this))

        // displaying is set in this callback, which showPopup calls right after posting the show.
        // The enter animation and onShown run only when animateOnShow is set.
        showPopup(activity, draggableLayout) { popupWindow ->
            displaying = true
            if (animateOnShow) {
                displayAnimator.animateEnter(cardView) {
                    onShown?.run()
                }
            }
        }
    }

    /**
     * Clears displaying right away, even when the exit animation is still to run.
     */
    fun finishDismiss(immediately: Boolean) {
        displaying = false

        // An immediate dismissal closes the window now. Otherwise it closes once the exit
        // animation ends, and either way the dismiss listener calls dismissAction.
        if (immediately) {
            popupWindow?.dismiss()
        } else {
            displayAnimator.animateExit(cardView) {
                dismissPopupOnExit(this@AppMessageView)
            }
        }
    }

    fun dismissPopupOnExit(view: AppMessageView) {
        view.popupWindow?.dismiss()
    }

    /**
     * A tap on the shade of a modal plays the exit animation and then closes the popup, which
     * fires the dismiss listener.
     */
    fun onBackgroundTapped(view: View?) {
        displayAnimator.animateExit(cardView) {
            dismissPopupOnExit(this@AppMessageView)
        }
    }

    /**
     * Same path as a background tap: exit animation, then the popup closes.
     */
    fun onCloseTapped(view: View?) {
        displayAnimator.animateExit(cardView) {
            dismissPopupOnExit(this@AppMessageView)
        }
    }

    /**
     * The activity callback for show(); it does nothing while a popup is already up.
     */
    fun showOnResume(activity: Activity) {
        if (!displaying) {
            displayOnActivity(activity)
        }
    }

    /**
     * Anchored to the activity's decor view with zero offsets, so only the gravity places the
     * window.
     */
    fun showPopupWindow(activity: Activity, popupWindow: PopupWindow, gravity: Int) {
        popupWindow.showAtLocation(activity.window.decorView.rootView, gravity, 0, 0)
    }

    /**
     * Nothing happens when no dismissAction has been set.
     */
    fun dismissFromHandler(view: AppMessageView) {
        view.dismissAction?.let { action ->
            action.onDismiss(view, null)
        }
    }

    companion object  {
        internal const val TAG = ""
    }
}
