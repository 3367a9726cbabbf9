package com.torneren.android.utils.support

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

/**
 * This override of WebViewClient's onPageFinished passes the loaded url back to the [WebViewViewModel] to check if this is the homepage load event.
 * @param viewModel The [WebViewViewModel] used to detect if loading the homepage finished
 * @param onUrlOverride Called every time the client handles a custom URL
 */
class LinkWebViewClient(private val viewModel: WebViewViewModel,
                        private val onUrlOverride: (url: String) -> Unit = {}
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String) {
        viewModel.onPageFinished(url)
    }

    /**
     * Logs the error and, if it concerns the main frame, clears the history and blanks the page.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Timber.tag(LOG_TAG)
        // The cast selects the Throwable overload, so only the message is logged.
        Timber.e(null as Throwable?, "onReceivedError. isForMainFrame: ${request?.isForMainFrame}. url: ${request?.url}")

        // A null request counts as a sub-frame error and leaves the UI state unchanged.
        val isForMainFrame = request?.isForMainFrame ?: false
        viewModel.onReceivedError(isForMainFrame)
        // Errors for subresources such as images or scripts leave the page as it is.
        if (request != null && request.isForMainFrame) {
            // clear history of the failed page
            view?.clearHistory()
            // load no-op content to hide error state
            view?.loadData(
                "",
                "text/html",
                "utf-8"
            )
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        viewModel.onPageStarted()
    }

    /**
     * Implemented so we can pass modifications to urls back to the webView's loadUrl function. If this returns true, then
     * the [Uri] should never load anywhere. If this returns true, and the urls are different, then we should update the [WebView] with the new url.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url

        // Without a WebView there is no Context to launch with, so default loading continues.
        val webView = view ?: return false

        val context = webView.context
        val shouldReturn = viewModel.shouldOverrideUrlLoading(context,uri)
        if(shouldReturn) {
            // getModifiedUrl gives null for non-network URLs, which the browser launch already
            // handled. For network URLs it gives the URL with the appembedded parameter, which
            // onUrlOverride can load instead.
            val modifiedUrl = viewModel.getModifiedUrl(uri?.toString().orEmpty())
            if(modifiedUrl != null) onUrlOverride(modifiedUrl)
        }

       // true stops the WebView from loading the original request.
       return shouldReturn
    }
}
