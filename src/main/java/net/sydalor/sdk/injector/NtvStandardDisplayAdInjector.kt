/*
 * Renders a fixed-size HTML display ad in the injectable's WebView and passes the WebView's page
 * events, link navigations and touches on to the ad and the section adapter. inject records the ad
 * against its WebView in a weak map, sizes the WebView from the ad's dimensions in dp, enables
 * JavaScript and loads the ad HTML. The shared WebViewClient and the touch listener later find the
 * ad again through that map. Links the page tries to open go to the section adapter as click-out
 * URLs instead of loading in the WebView. clear blanks the WebView so that a reused view stops
 * showing the old ad.
 */
package net.sydalor.sdk.injector

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sydalor.core.CoreCache
import com.sydalor.core.CoreCompositeError
import com.sydalor.core.CoreErrorReporting
import com.sydalor.core.Log
import java.util.WeakHashMap
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.analytics.TrackableEventNotifier
import net.sydalor.sdk.injectable.NtvInjectable
import net.sydalor.sdk.injectable.NtvStandardDisplayInjectable
import net.sydalor.sdk.section.NtvSectionConfig

class NtvStandardDisplayAdInjector<T : NtvStandardDisplayInjectable>(private val injectClass: Class<in T>) : NtvBaseInjector<T>(injectClass) {

    /**
     * The keys are weakly held, so an entry disappears once its WebView is garbage-collected. One
     * client and one touch listener serve every WebView this injector fills.
     */
    private val adDataByWebView = WeakHashMap<WebView, NtvAdData?>()
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // The page-finished signal goes to whichever injectable the service has registered for
            // this WebView; ad data is not needed for it.
            val displayAdInjectable = NtvInjectorService.injectablesByView[view] as? NtvStandardDisplayInjectable
            displayAdInjectable?.contentWebViewOnPageFinished()
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            // Errors are handled only for WebViews with known ad data. The ad is invalidated only
            // when the injectable now registered for the WebView is the same object as the ad's
            // associated injectable.
            val adData = adDataByWebView[view]
            adData?.let {
                val displayAdInjectable = NtvInjectorService.injectablesByView[view] as? NtvStandardDisplayInjectable

                displayAdInjectable?.contentWebViewOnReceivedError(description)

                if (displayAdInjectable === it.associatedInjectable) {
                    it.setInvalid()
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                // Returning true stops the WebView from loading the URL itself and gives it to the
                // section adapter instead. When no ad data exists, or any lookup or cast throws,
                // the method returns false and the WebView loads the URL normally.
                val adData = adDataByWebView[view]
                adData?.let {
                    val clickURL = url
                    val section = CoreCache.getSection(adData.sectionUrl) as NtvSectionConfig
                    val container = adData.coreAdData?.containerView() as ViewGroup
                    val sectionAdapter = section.adapter

                    sectionAdapter?.needsDisplayClickOutURL(clickURL, section.sectionUrl, container)

                    return true
                }
            } catch (throwable: Throwable) {
                Log.exception("Failed to handle clickout URL to adapter", throwable)
            }

            return false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { v, event -> NtvStandardDisplayAdInjector.onTouch(this,v,event) }

    override fun clear(ntvInjectable: NtvInjectable?, newAd: NtvAdData, oldAd: NtvAdData?) {
        super.clear(ntvInjectable, newAd, oldAd)

        val displayAdInjectable = ntvInjectable as NtvStandardDisplayInjectable
        // Loading a blank page after the base clear drops the previous ad's content from a reused
        // WebView.
        displayAdInjectable.contentWebView.loadUrl("about:blank")
    }

    override fun getInjectClass(): Class<in T> {
        return injectClass
    }

    @SuppressLint("SetJavaScriptEnabled",
            "ClickableViewAccessibility")
    override fun inject(ntvInjectable: NtvInjectable?, adData: NtvAdData?): Boolean {
        try {
            val displayAdInjectable = ntvInjectable as NtvStandardDisplayInjectable
            val container = displayAdInjectable.view

            associateView(ntvInjectable, displayAdInjectable.contentWebView)
            adDataByWebView.put(displayAdInjectable.contentWebView, adData)
            val params = displayAdInjectable.contentWebView.layoutParams
            val widthDp = adData!!.standardDisplayWidth
            // The dp size is converted to pixels with the display density and truncated. For
            // example, 300 dp at density 2.0 gives 600 px, and 101 dp at density 1.5 gives 151.5,
            // stored as 151.
            val widthPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp!!.toFloat(), container.getResources().getDisplayMetrics())
            params.width = widthPixel.toInt()

            val heightDp = adData.standardDisplayHeight
            val heightPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp!!.toFloat(), container.getResources().getDisplayMetrics())
            params.height = heightPixel.toInt()

            displayAdInjectable.contentWebView.layoutParams = params

            // JavaScript, the touch listener and both clients are set before loading, so the first
            // page's events and link taps already go through this injector.
            displayAdInjectable.contentWebView.settings.javaScriptEnabled = true
            displayAdInjectable.contentWebView.setOnTouchListener(touchListener)
            displayAdInjectable.contentWebView.webViewClient = webViewClient
            displayAdInjectable.contentWebView.webChromeClient = WebChromeClient()
            // The ad HTML loads as UTF-8 text/html with no base URL.
            displayAdInjectable.contentWebView.loadDataWithBaseURL(null, adData.standardDisplayHtml!!, "text/html", "UTF-8", null)
            return true
        } catch (e: Exception) {
            // On failure the error is logged and reported, the ad is marked invalid and false is
            // returned.
            Log.exception("Failed to inject into standard display ad container", e)
            CoreErrorReporting.addError(CoreCompositeError(e, NtvStandardDisplayAdInjector::class.simpleName + " injectWithAd"))
            adData!!.setInvalid(e)
            return false
        }
    }

    companion object {

        @JvmStatic
        fun<T : NtvStandardDisplayInjectable> onTouch(injector: NtvStandardDisplayAdInjector<T>, view: View, event: MotionEvent) : Boolean {
            val adData = injector.adDataByWebView.get(view)
            if (adData == null) {
                Log.debug("onTouchListener couldn't find ad data for $view")
                return false
            }

            if (adData.rateType == 4) {
                TrackableEventNotifier.dispatchImpression(view, adData)
            }

            adData.ctaURL?.let {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    com.sydalor.core.CoreRequestService.sendWithCallback(it, { response ->
                        CoreErrorReporting.reportHttpFailure(response, "Failed CTA click tracker", it)
                    })
                }
            }

            // we don't actually want to consume the event
            return false
        }
    }
}
