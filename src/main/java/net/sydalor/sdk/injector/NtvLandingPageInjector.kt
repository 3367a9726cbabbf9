/*
 * Renders a sponsored-article landing page into a reflectively created NtvLandingPageInjectable.
 * createInjectable builds and binds it, then injectWithAd configures its WebView, loads the
 * article URL and fills the title, author, preview and date views from NtvAdData. The injectable
 * is held weakly, so the WebView callbacks that check it and the JavaScript bridge do nothing once
 * it has been collected. When the injectable says its web view should not scroll, the page height
 * is measured in JavaScript after loading and passed back through resize(), which sizes the
 * WebView to the whole page so an enclosing scroll view scrolls it instead. A chrome client shows
 * page-requested fullscreen views over the activity's decor view.
 */
package net.sydalor.sdk.injector

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.sydalor.core.Log

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Locale

import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.injectable.NtvInjectable
import net.sydalor.sdk.injectable.NtvLandingPageInjectable
import net.sydalor.sdk.utils.NtvUtils
import net.sydalor.sdk.utils.WebTrackUtil

class NtvLandingPageInjector<T : NtvLandingPageInjectable>(// --------------------------------------------------------------------------
    // ====================== Private Variables ========================
    // --------------------------------------------------------------------------
    private val injectableClass: Class<in T>
) : NtvInjector<T> {
    // --------------------------------------------------------------------------
    // ====================== Instance Variables ========================
    // --------------------------------------------------------------------------
    private var injectableRef: WeakReference<NtvLandingPageInjectable?>? = null

    /**
     * Starts as an empty reference so get() returns null until injectWithAd stores an injectable.
     */
    init {
        this.injectableRef = WeakReference(null)
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Requires a no-argument constructor on the class, otherwise NoSuchMethodException is thrown;
     * setAccessible lets a non-public constructor be used. With a null container, the injectable
     * is returned unbound and only a warning is logged.
     */
    override fun createInjectable(container: ViewGroup?, data: NtvAdData?): NtvInjectable {
        val constructor = injectableClass.getDeclaredConstructor()
        constructor.setAccessible(true)

        val injectable = constructor.newInstance() as NtvLandingPageInjectable

        if (container != null) {
            injectable.bindViews(container)
        } else {
            Log.warning("NtvLandingPageInjectable container is null")
        }

        return injectable
    }

    /**
     * Returns true once the whole setup completes. Returns false, after logging, if any step
     * throws: an injectable of the wrong type failing the cast, a null content WebView, or null
     * data or article URL.
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "ClickableViewAccessibility")
    override fun injectWithAd(injectable: NtvInjectable?, data: NtvAdData?): Boolean {
        try {
            val activity = if (injectable is Activity) injectable else null

            val webViewInjectable = injectable as NtvLandingPageInjectable

            injectableRef = WeakReference(webViewInjectable)

            // An injectable that is itself an Activity gets its layout set as content and its
            // views bound to the window root; other injectables rely on the binding done in
            // createInjectable.
            if (activity != null) {
                activity.setContentView(webViewInjectable.getLayout(activity))

                val contentView = activity.findViewById<View>(android.R.id.content)
                val rootView = contentView.getRootView()

                webViewInjectable.bindViews(rootView)
            }

            // Records this ad under the current shared container so other code can look it up by
            // view; skipped when no container is set or it has been collected.
            val containerRef = NtvInjectorService.getContainerRef()
            if (containerRef != null) {
                val container = containerRef.get()
                if (container != null) {
                    NtvInjectorService.getAdDataByView().put(container, data)
                }
            }

            val contentWebView = webViewInjectable.getContentWebView()

            // JavaScript is needed for the injected resize script and the MyApp bridge; media on
            // the page may start playing without a user tap.
            contentWebView!!.settings.javaScriptEnabled = true
            contentWebView.settings.domStorageEnabled = true
            contentWebView.settings.mediaPlaybackRequiresUserGesture = false

            contentWebView.webChromeClient = MyChrome(contentWebView)

            contentWebView.webViewClient = object : WebViewClient() {
                private val trackUtil = WebTrackUtil()

                override fun onPageFinished(view: WebView, url: String) {
                    // Does nothing once the injectable has been collected. In non-scrolling mode,
                    // the script reports the body height to resize(), and scroll events of the
                    // parent scroll view found by NtvUtils are forwarded to the page.
                    if (injectableRef!!.get() != null) {
                        if (!webViewInjectable.contentWebViewShouldScroll()) {
                            // Call the injected JavaScript method MyApp.resize and pass the
                            // document body height, which gets returned in the resize() method below
                            view.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)")

                            // Send scroll events of the parent scroll view to the page
                            trackUtil.sendScrollEventsToJS(view, NtvUtils.findParentScrollView(view), 0f)
                        }

                        webViewInjectable.contentWebViewOnPageFinished()
                    }
                }

                // Each navigation with a non-null request is handed to the system as an
                // ACTION_VIEW intent and returns true, so the WebView does not load it itself. If
                // starting the activity throws, for example because no app handles the URL, the
                // error is logged and false lets the WebView load it; a null request also returns
                // false.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    try {
                        super.shouldOverrideUrlLoading(view, request)

                        if (request != null) {
                            // Tell OS to open an application that is supposed to handle this
                            if (view != null && view.getContext() != null) {
                                view.getContext().startActivity(
                                    Intent(Intent.ACTION_VIEW, request.getUrl())
                                )
                            }

                            return true
                        }
                    } catch (ex: Exception) {
                        Log.error("NtvLandingPageinjector shouldOverrideUrlLoading: " + ex.message)
                    }

                    return false
                }

                // Uses the weakly held injectable, so errors reported after it has been collected
                // are ignored; this is the older callback that takes an int code and a
                // description.
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    val currentInjectable = injectableRef!!.get()
                    if (currentInjectable != null) {
                        currentInjectable.contentWebViewOnReceivedError(description)
                    }
                }

                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    // The load is cancelled on a certificate error
                    handler.cancel()
                }
            }

            // used to monitor when contentWebView gets focus
            contentWebView.getViewTreeObserver()
                .addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        if (hasFocus) {
                            contentWebView.requestFocus()
                        }
                    }
                })

            // Non-scrolling setup. The flag is appended with an ampersand, so it joins a query
            // string already on the article URL. The bridge is registered under the name that the
            // script in onPageFinished calls.
            if (!webViewInjectable.contentWebViewShouldScroll()) {
                contentWebView.loadUrl(data!!.sponsoredArticleURL + "&ntv_swsa=true")

                // Expose resize() to the page's JavaScript as MyApp
                contentWebView.addJavascriptInterface(this, "MyApp")

                // Swallow move events so the web view itself does not scroll
                contentWebView.setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }

                contentWebView.isScrollContainer = false
            } else {
                contentWebView.loadUrl(data!!.sponsoredArticleURL!!)
            }

            // From here data is smart-cast to non-null, since the not-null assertion above would
            // already have thrown into the catch.
            if (webViewInjectable.titleLabel != null) webViewInjectable.titleLabel!!.text = data.title

            if (webViewInjectable.authorNameLabel != null) webViewInjectable.authorNameLabel!!.text = data.authorName

            // The author image is fitted inside its view while the preview image fills and crops
            // to its view; the final flag is false for the author and true for the preview.
            NtvUtils.resizeAndSetImage(
                data.authorImageURL,
                webViewInjectable.authorImageView,
                NtvAdData.NtvCropMode.ASPECT_FIT,
                false
            )

            NtvUtils.resizeAndSetImage(data.previewImageURL,
                webViewInjectable.previewImageView,
                NtvAdData.NtvCropMode.ASPECT_FILL,
                true)

            if (webViewInjectable.previewTextLabel != null) {
                webViewInjectable.previewTextLabel!!.text = data.previewText
            }

            // The injectable's own formatDate takes priority; when it returns null, the date falls
            // back to a year-month-day pattern using the US locale. A missing label or date leaves
            // the label untouched.
            if (webViewInjectable.dateLabel != null && data.date != null) {
                var dateString = webViewInjectable.formatDate(data.date)

                if (dateString == null) {
                    // Just use the basic date
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                    dateString = format.format(data.date)
                }

                webViewInjectable.dateLabel?.text = dateString
            }


            webViewInjectable.shareUrl = data.shareUrl

            return true
        } catch (ex: Exception) {
            Log.exception("Failed to init Nativo landing page with layout!", ex)
            return false
        }
    }

    override fun getInjectableClass(): Class<in T> {
        return injectableClass
    }

    /**
     * Shows a view that the page asks to present full screen, such as a video, by adding it on top
     * of the activity's decor view with the window's UI flags changed, and removes it when the
     * page hides it. The WebView's context has to be an Activity or the cast throws; if the decor
     * view is not a FrameLayout, nothing is added or removed.
     */
    class MyChrome(
        val webView: WebView
    ) : WebChromeClient() {
        private var mCustomView: View? = null

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            val decor = (webView.getContext() as Activity).getWindow().getDecorView() as? FrameLayout
            mCustomView = view
            // Immersive sticky fullscreen
            decor?.setSystemUiVisibility(5638)
            // A value of -1 for both sizes is MATCH_PARENT, so the custom view covers the whole
            // decor view, centred.
            val layout = FrameLayout.LayoutParams(-1, -1)
            layout.gravity = Gravity.CENTER
            decor?.addView(mCustomView, layout)
        }

        override fun onHideCustomView() {
            val decor = (webView.getContext() as Activity).getWindow().getDecorView() as? FrameLayout
            // Clearing the flags to 0 returns the window to its default system UI visibility.
            decor?.setSystemUiVisibility(0)
            val customView = mCustomView
            if (customView != null) {
                decor?.removeView(customView)
            }
        }
    }

    /**
     * Called from page JavaScript on a WebView background thread, so the work is posted to the
     * main looper before any view is touched. The height arrives in CSS pixels and is scaled by
     * display density: a reported 1500 at density 2.0 becomes 3000 pixels. The width is set to the
     * full screen width in pixels. Nothing happens once the injectable has been collected, and
     * failures are logged.
     */
    @JavascriptInterface
    fun resize(height: Float) {
        val handler = Handler(Looper.getMainLooper())
        val finalHeight = height
        handler.post(Runnable {
            val currentInjectable = injectableRef!!.get()
            if (currentInjectable != null) {
                try {
                    Log.debug("Resizing webview")

                    val layout: ViewGroup.LayoutParams? = currentInjectable
                        .getContentWebView()
                        .getLayoutParams()
                    val resources: Resources? = currentInjectable.getContentWebView().getResources()

                    if (layout != null) {
                        layout.height = (finalHeight * resources?.displayMetrics!!.density).toInt()
                    }

                    if (layout != null) {
                        layout.width = resources!!.displayMetrics.widthPixels
                    }

                    currentInjectable.getContentWebView().setLayoutParams(layout)
                } catch (ex: Exception) {
                    Log.exception("Failed NtvLandingPageInjector resize()", ex)
                }
            }
        })
    }
}
