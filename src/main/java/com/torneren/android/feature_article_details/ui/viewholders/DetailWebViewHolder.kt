package com.torneren.android.feature_article_details.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.elnefen.android.hub.makeSafe
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.customview.FullscreenWebviewListener
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_article_details.databinding.ArticleDetailWebviewBinding
import com.torneren.android.feature_article_details.domain.model.ArticleWebContent

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class DetailWebViewHolder(
    private val webViewBinding: ArticleDetailWebviewBinding,
    private val hostActivity: HTVActivity
) : RecyclerView.ViewHolder(webViewBinding.root), KoinComponent, LifecycleEventObserver,
    FullscreenWebviewListener {

    // Fullscreen tracking
    private var fullscreenView: View? = null
    private var fullscreenCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * This holds the last thing loaded, either an iframe URL or processed HTML. Comparing against
     * it stops a rebind with the same content from loading it again.
     */
    private var loadedContent: String? = null

    // Height of the webview as inflated, used when the content has no height of its own.
    private val defaultWebViewHeight = webViewBinding.webview.layoutParams.height

    init {
        hostActivity.lifecycle.addObserver(this)
        webViewBinding.webview.fullscreenListener = this
        webViewBinding.webview.setShouldOverrideUrlLoading(true)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            activity: HTVActivity
        ): DetailWebViewHolder =
            ArticleDetailWebviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let {
                    DetailWebViewHolder(it, activity)
                }
    }

    private val appConfigManager: AppConfigManager by inject()

    /**
     * This returns true only if the call actually paused the webview, and false if it was already
     * paused.
     */
    fun pause(): Boolean {
        if (webViewBinding.webview.isPaused.not()) {
            webViewBinding.webview.onPause()
            return true
        }
        return false
    }

    /**
     * This returns true only if the call actually resumed the webview.
     */
    fun resume(): Boolean {
        if (webViewBinding.webview.isPaused) {
            webViewBinding.webview.onResume()
            return true
        }
        return false
    }

    fun setupView(webContent: ArticleWebContent) {
        // Debug logging to see what HTML we're receiving
        Timber.tag(LOG_TAG).d("Original html: ${webContent.html}")

        webViewBinding.topMargin.setVisible(webContent.showTopMargin)

        // Check for IFrame URLs using regex
        val iframeRegex = """<iframe[^>]*src="(https?://[^"]+)"[^>]*>""".toRegex()
        // Group 1 is the first double-quoted http or https src. Single-quoted, relative or later
        // iframes are not matched, and the content goes through the HTML path instead.
        val iframeMatch = iframeRegex.find(webContent.html)
        val iframeUrl = iframeMatch?.groups?.get(1)?.value

        Timber.tag(LOG_TAG).d("Iframe src: $iframeUrl")

        // Check if the iframe domain should be rendered as html
        val appConfig = appConfigManager.appConfig
        val domainList = appConfig?.embed_iframe_domain_list?.android?.makeSafe() ?: emptyList()
        Timber.tag(LOG_TAG).d("Iframe domainList: $domainList")

        // Iframe content returns below, so a reused holder drops an earlier fixed height here.
        if (webContent.height == null) {
            webViewBinding.webview.layoutParams.height = defaultWebViewHeight
            webViewBinding.webview.requestLayout()
        }

        // The URL is loaded directly only if its domain is not marked for HTML rendering and it
        // differs from what is already loaded.
        if (iframeUrl != null &&
            webViewBinding.webview.shouldIFrameDomainBeRenderedAsHtml(
                iframeUrl,
                domainList
            ).not()
        ) {
            if (iframeUrl != loadedContent) {
                // Use regular iframe for specific domains
                Timber.tag(LOG_TAG).d("Loading Iframe content")
                loadedContent = iframeUrl
                webViewBinding.webview.loadIframeUrl(iframeUrl)
            } else {
                Timber.tag(LOG_TAG).d("Content already loaded")
            }
            return
        }

        // Process the html with height constraints
        var processedHtml = webContent.html
        val heightValue = webContent.height
        Timber.tag(LOG_TAG).d("height param value: $heightValue")

        // Example with height 300: "height: 250px" and "height:80%" become "height:300px", "width:
        // 640px" becomes "width:100%", and height="250" becomes height="300". Percent widths are
        // left as they are.
        if (heightValue != null) {
            val heightStyle = "${heightValue}px"
            processedHtml = processedHtml
                .replace(Regex("height:\\s*\\d+px"), "height:$heightStyle")
                .replace(Regex("height:\\s*\\d+%"), "height:$heightStyle")
                .replace(Regex("width:\\s*\\d+px"), "width:100%")
                .replace(Regex("height=\"\\d+\""), "height=\"${heightStyle.removeSuffix("px")}\"")
        }

        Timber.tag(LOG_TAG).d("Modified html: $processedHtml")
        // Identical HTML skips renderHtmlContent, which keeps the existing page state on rebind.
        if (processedHtml != loadedContent) {
            // Render processed html content
            webViewBinding.webview.renderHtmlContent(processedHtml)
            loadedContent = processedHtml
        } else {
            Timber.tag(LOG_TAG).d("Content already loaded")
        }


        // Set the webview height if provided
        webContent.height?.let { height ->
            val density = webViewBinding.webview.context.resources?.displayMetrics?.density
            // Height is multiplied by display density; for example, 300 at density 2.75 gives 825
            // px, and the result is truncated. Nothing changes if resources are unavailable.
            density?.let { (it * height).toInt() }?.let { heightPx ->
                Timber.tag(LOG_TAG).d("Setting height: ${heightPx}px")
                webViewBinding.webview.layoutParams.height = heightPx
                webViewBinding.webview.requestLayout()
            }
        }
    }

    /**
     * The order matters: the overlay is detached and the webview is shown before the web content
     * is told the custom view is hidden.
     */
    override fun onHideFullscreen() {

        // If there is no fullscreen view, do nothing
        if (fullscreenView == null) return

        // The host activity window decor view (the outer frame Android provides for your Activity)
        // We fetch it here so we can add/remove fullscreen overlays
        val decor = hostActivity.window.decorView as FrameLayout
        // Remove the fullscreen view from the decor view
        decor.removeView(fullscreenView)

        webViewBinding.webview.visibility = View.VISIBLE

        fullscreenView = null

        fullscreenCallback?.onCustomViewHidden()
        // Both fields are cleared, so a second hide returns early and never calls the callback
        // twice.
        fullscreenCallback = null

        Timber.tag(LOG_TAG).d("DetailWebViewHolder: exited fullscreen")
    }

    override fun onShowFullscreen(
        view: View?,
        callback: WebChromeClient.CustomViewCallback?
    ) {

        // If there is no fullscreen view, do nothing
        if (view == null) return

        fullscreenView = view
        fullscreenCallback = callback

        // The host activity window decor view (the outer frame Android provides for your Activity)
        // We fetch it here so we can add/remove fullscreen overlays
        val decor = hostActivity.window.decorView as FrameLayout

        val context = webViewBinding.webview.context
        val density = context.resources?.displayMetrics?.density
        // This is a 5 dp margin, for example 15 px at density 3, or 0 when density is unknown. The
        // insets listener below replaces it once insets arrive.
        val marginPx = density?.let { (5 * it).toInt() } ?: 0

        // Fill the screen, with the same small margin on every side.
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            leftMargin = marginPx
            rightMargin = marginPx
            topMargin = marginPx
            bottomMargin = marginPx
        }
        decor.addView(view, lp)

        // Margins are set to the system bar insets so the overlay is not drawn under the status or
        // navigation bars. Returning CONSUMED stops these insets from reaching the overlay's
        // children.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = systemBars.left
                topMargin = systemBars.top
                rightMargin = systemBars.right
                bottomMargin = systemBars.bottom
            }
            WindowInsetsCompat.CONSUMED
        }
        // This asks for insets now so the listener runs right away instead of waiting for the next
        // insets change.
        ViewCompat.requestApplyInsets(view)

        // The inline webview is hidden while its content is shown in the decor overlay.
        webViewBinding.webview.visibility = View.GONE

        Timber.tag(LOG_TAG).d("DetailWebViewHolder: entered fullscreen")
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                webViewBinding.webview.onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                webViewBinding.webview.onPause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // The webview is destroyed and the observer removed, so no later lifecycle events
                // reach the destroyed webview.
                webViewBinding.webview.destroy()
                hostActivity.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

}
