/*
 * Renders embedded HTML snippets and iframe URLs inside a WebView for detail screens. Each of the
 * four constructors installs the same navigation client, chrome client, settings, JavaScript
 * bridge and third-party cookie policy, so a view behaves the same however it is created.
 * Navigations the user starts by a gesture are cancelled and passed to handleUrlLoading, which
 * opens them through the injected navigator; other loads stay in this view. renderHtmlContent
 * picks a base URL by matching substrings in the HTML, and for one domain first sets an initial
 * zoom from getScaleForWidth via setScale. loadIframeUrl adds Referer and User-Agent headers for
 * one domain, building the Referer from the app config, and onPause/onResume keep the paused flag
 * that isPaused reports.
 */
package com.torneren.android.app.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elnefen.android.hub.androidutils.miscellaneous.getLOG_TAG
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.matchesDomainInList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Objects

/**
 * KoinComponent lets the by inject delegates below resolve their dependencies from the Koin
 * container when they are first read.
 */
class DetailWebview : WebView, KoinComponent {

    /**
     * The domain strings are matched as plain substrings of the HTML in renderHtmlContent, where
     * the order of the checks decides which one wins; each base URL becomes the origin given to
     * loadDataWithBaseURL, so relative links and origin checks in the embedded markup resolve
     * against that site.
     */
    companion object {
        const val INSTAGRAM_DOMAIN = "instagram.com"
        const val JEBBIT_DOMAIN = "jebbit.com"
        const val PUZZMO_DOMAIN = "puzzmo.com"
        const val TIKTOK_DOMAIN = "tiktok.com"
        const val FACEBOOK_DOMAIN = "facebook.com"
        const val BASE_URL_FACEBOOK = "https://www.facebook.com"
        const val BASE_URL_TIKTOK = "https://www.tiktok.com"
        const val BASE_URL_JEBBIT = "https://quizzes.example"
        const val BASE_URL_PUZZMO = "https://www.puzzmo.com"
        const val BASE_URL_INSTAGRAM = "https://www.instagram.com"
    }

    /**
     * Resolved on first read, and the constructors read it when they build the JavaScript
     * interface, so Koin must be started before any instance is created or inflated.
     */
    private val navigator by inject<INavigator>()
    private val appConfigManager by inject<AppConfigManager>()
    /**
     * Read once from the system Resources rather than the view's context, and used only as an
     * exact key in getScaleForWidth.
     */
    private val deviceWidth by lazy { Resources.getSystem().displayMetrics.widthPixels }
    /**
     * Starts false, is changed only by onPause and onResume, and is what isPaused returns.
     */
    private var paused = false

    var fullscreenListener: FullscreenWebviewListener? = null

    /**
     * Maps an exact pixel width to a pair of setInitialScale percentages, the first for HTML
     * containing "/videos/" and the second for any other HTML; for example, a 1080 px display
     * gives 150 for a video embed and 190 otherwise, while any unlisted width, such as 1079, gets
     * (100, 100).
     */
    private fun getScaleForWidth(): Pair<Int, Int> {
        return when (deviceWidth) {
            720 -> Pair(150, 100)
            480 -> Pair(80, 85)
            1080 -> Pair(150, 190)
            768 -> Pair(140, 135)
            1536 -> Pair(140, 270)
            2200 -> Pair(10, 300)
            1440 -> Pair(220, 255)
            760 -> Pair(100, 100)
            else -> Pair(100, 100)
        }
    }

    /**
     * Called from renderHtmlContent just before the content is loaded, so the chosen scale is in
     * place for that load.
     */
    private fun setScale(html: String) {
        val scalePair = getScaleForWidth()
        Timber.tag(this.getLOG_TAG()).d("Setting scale: $scalePair")
        scalePair.let {
            if (html.contains("/videos/")) {
                setInitialScale(it.first)
            } else {
                setInitialScale(it.second)
            }
        }
    }

    /**
     * All four constructors repeat the same setup, and which one runs depends on whether the view
     * is built in code or inflated from XML with or without a style, so a change to the setup has
     * to be made in each of them.
     */
    constructor(context: Context) : super(context) {
        setWebViewClient(object : WebViewClient() {
            // Returning true cancels the WebView's own load; returning false lets the page load
            // inside this view.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request or URL skips the block and reaches the final return false, so the
                // load proceeds in this view.
                request?.url?.toString()?.let { url ->
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected isForMainFrame: ${request.isForMainFrame}")
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected isRedirect: ${request.isRedirect}")
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected hasGesture: ${request.hasGesture()}")
                    // A tap on a link reports a gesture, so that URL goes to handleUrlLoading with
                    // openOutside true and the view does not navigate; a redirect started by
                    // script reports no gesture and loads here.
                    if (request.hasGesture()) {
                        Timber.tag(this@DetailWebview.getLOG_TAG())
                            .d("Url loading with gesture detected: $url")
                        handleUrlLoading(url, true)
                        return true
                    } else {
                        Timber.tag(this@DetailWebview.getLOG_TAG())
                            .d("Url loading with no gesture detected: $url")
                    }
                }
                return false
            }
        })
        // The chrome client receives this view as its constructor argument.
        webChromeClient = DetailWebviewChromeClient(this)
        // General file and content access are turned on, but the two flags that let file URLs
        // reach other files or other origins stay off.
        with(settings) {
            allowFileAccess = true
            allowContentAccess = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setGeolocationEnabled(true)
            mediaPlaybackRequiresUserGesture = false // Allow media playback without user gesture
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // Allow mixed content for HTTP and HTTPS

            // An exception while enabling JavaScript is printed and does not stop construction, so
            // the rest of the setup still runs.
            try {
                javaScriptEnabled = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Add JavaScript interface
        addJavascriptInterface(
            AndroidJSInterface(Objects.requireNonNull(context), navigator),
            "AndroidJSInterface"
        )

        // Enable third-party cookies
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }

    /**
     * Runs when the view is inflated from XML without a style attribute; its setup must stay
     * identical to the first constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.url?.toString()?.let { url ->
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected isForMainFrame: ${request.isForMainFrame}")
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected isRedirect: ${request.isRedirect}")
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected hasGesture: ${request.hasGesture()}")
                    if (request.hasGesture()) {
                        Timber.tag(this@DetailWebview.getLOG_TAG())
                            .d("Url loading with gesture detected: $url")
                        handleUrlLoading(url, true)
                        return true
                    } else {
                        Timber.tag(this@DetailWebview.getLOG_TAG())
                            .d("Url loading with no gesture detected: $url")
                    }
                }
                return false
            }
        })
        webChromeClient = DetailWebviewChromeClient(this)
        with(settings) {
            allowFileAccess = true
            allowContentAccess = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setGeolocationEnabled(true)
            mediaPlaybackRequiresUserGesture = false // Allow media playback without user gesture
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // Allow mixed content for HTTP and HTTPS

            try {
                javaScriptEnabled = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Add JavaScript interface
        addJavascriptInterface(
            AndroidJSInterface(Objects.requireNonNull(context), navigator),
            "AndroidJSInterface"
        )

        // Enable third-party cookies
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }

    /**
     * Runs when a default style attribute is supplied; its setup must stay identical to the first
     * constructor.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.url?.toString()?.let { url ->
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected isForMainFrame: ${request.isForMainFrame}")
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected isRedirect: ${request.isRedirect}")
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected hasGesture: ${request.hasGesture()}")
                    if (request.hasGesture()) {
                        Timber.tag(this@DetailWebview.getLOG_TAG())
                            .d("Url loading with gesture detected: $url")
                        handleUrlLoading(url, true)
                        return true
                    } else {
                        Timber.tag(this@DetailWebview.getLOG_TAG())
                            .d("Url loading with no gesture detected: $url")
                    }
                }
                return false
            }
        })
        webChromeClient = DetailWebviewChromeClient(this)
        with(settings) {
            allowFileAccess = true
            allowContentAccess = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setGeolocationEnabled(true)
            mediaPlaybackRequiresUserGesture = false // Allow media playback without user gesture
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // Allow mixed content for HTTP and HTTPS

            try {
                javaScriptEnabled = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Add JavaScript interface
        addJavascriptInterface(
            AndroidJSInterface(Objects.requireNonNull(context), navigator),
            "AndroidJSInterface"
        )

        // Enable third-party cookies
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }

    /**
     * Runs when a default style resource is also supplied; its setup must stay identical to the
     * first constructor.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.url?.toString()?.let { url ->
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected isForMainFrame: ${request.isForMainFrame}")
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected isRedirect: ${request.isRedirect}")
                    Timber.tag(this@DetailWebview.getLOG_TAG())
                        .d("request detected hasGesture: ${request.hasGesture()}")
                    if (request.hasGesture()) {
                        Timber.tag(this@DetailWebview.getLOG_TAG())
                            .d("Url loading with gesture detected: $url")
                        handleUrlLoading(url, true)
                        return true
                    } else {
                        Timber.tag(this@DetailWebview.getLOG_TAG())
                            .d("Url loading with no gesture detected: $url")
                    }
                }
                return false
            }
        })
        webChromeClient = DetailWebviewChromeClient(this)
        with(settings) {
            allowFileAccess = true
            allowContentAccess = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setGeolocationEnabled(true)
            mediaPlaybackRequiresUserGesture = false // Allow media playback without user gesture
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // Allow mixed content for HTTP and HTTPS

            try {
                javaScriptEnabled = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Add JavaScript interface
        addJavascriptInterface(
            AndroidJSInterface(Objects.requireNonNull(context), navigator),
            "AndroidJSInterface"
        )

        // Enable third-party cookies
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }

    /**
     * While a finger drags, the parent may take the gesture once the page can no longer scroll
     * down, for example so an enclosing scroll container carries on scrolling; as long as the page
     * can scroll further down, the parent is told not to intercept. Only the downward direction is
     * tested.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_MOVE) {
            if (!canScrollVertically(1)) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        // The super call still handles every event, including the moves checked above, so page
        // scrolling and clicks keep working.
        return super.onTouchEvent(ev)
    }

    /**
     * Blank or whitespace-only input loads about:blank, which clears any earlier content.
     * Otherwise the first matching substring in the order below decides the base URL: HTML
     * containing both instagram.com and facebook.com gets the Instagram base and never reaches
     * setScale. Only the Facebook branch sets a scale, and no other branch resets it, so a scale
     * set by an earlier Facebook render stays in effect for later content.
     */
    public fun renderHtmlContent(htmlContent: String) {
        // Apply custom scaling behavior for facebook iframes
        if (htmlContent.isBlank()) {
            loadUrl("about:blank")
            return
        }
        val baseUrl = when {
            htmlContent.contains(INSTAGRAM_DOMAIN) -> BASE_URL_INSTAGRAM
            htmlContent.contains(FACEBOOK_DOMAIN) -> {
                setScale(htmlContent)
                BASE_URL_FACEBOOK
            }

            htmlContent.contains(TIKTOK_DOMAIN) -> BASE_URL_TIKTOK
            htmlContent.contains(PUZZMO_DOMAIN) -> BASE_URL_PUZZMO
            htmlContent.contains(JEBBIT_DOMAIN) -> BASE_URL_JEBBIT
            else -> null
        }

        // With no matching domain the base URL is null, so no site origin is given to the page.
        loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "UTF-8", null)
    }

    /**
     * Passes straight to matchesDomainInList and does not use any state of the view.
     */
    fun shouldIFrameDomainBeRenderedAsHtml(
        url: String,
        domainList: List<String>
    ): Boolean = matchesDomainInList(url, domainList)

    /**
     * True hands the URL to navigator.launchBrowser; false starts a WebView activity with an empty
     * string as its second argument. The navigation clients in this class only ever pass true.
     */
    fun handleUrlLoading(url: String, openOutside: Boolean) {
        if (openOutside) {
            navigator.launchBrowser(context, url)
        } else {
            navigator.startWebViewActivity(context, "", url)
        }
    }

    override fun isPaused() = paused

    /**
     * The flag is cleared only after the WebView's own resume has run.
     */
    override fun onResume() {
        super.onResume()
        paused = false
    }

    /**
     * The flag is set only after the WebView's own pause has run.
     */
    override fun onPause() {
        super.onPause()
        paused = true
    }

    fun setShouldOverrideUrlLoading(shouldOverride: Boolean) {

    }

    /**
     * The domain test is a case-insensitive substring match anywhere in the source, so a query
     * parameter that contains the domain also takes the header branch.
     */
    fun loadIframeUrl(iframeSrc: String) {
        // For nbcolympics.com iframes, send the app's domain as the Referer header
        if (iframeSrc.contains("nbcolympics.com", true)) {
            Timber.tag(this.getLOG_TAG())
                .d("Loading NBC iframe with custom headers: $iframeSrc")

            val domain = appConfigManager.appConfig?.domain.let {
                if (it.isNullOrEmpty()) {
                    ""
                } else {
                    val normalized = it.trim()
                    val withScheme =
                        if (normalized.startsWith("http://") || normalized.startsWith("https://")) {
                            normalized
                        } else if (normalized.startsWith("www.")) {
                            "https://$normalized"
                        } else {
                            "https://www.$normalized"
                        }
                    if (!withScheme.endsWith("/")) {
                        "$withScheme/"
                    } else {
                        withScheme
                    }
                }
            }

            // The User-Agent header repeats the WebView's default user agent string for this
            // context, so only the Referer differs from a normal load.
            val headers = mapOf(
                "Referer" to domain,
                "User-Agent" to WebSettings.getDefaultUserAgent(context)
            )

            // The extra headers go only with this top-level request made through loadUrl.
            loadUrl(iframeSrc, headers)
        } else {
            loadUrl(iframeSrc)
        }
    }
}
