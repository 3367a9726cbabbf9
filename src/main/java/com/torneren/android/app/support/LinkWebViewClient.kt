package com.torneren.android.app.support

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.addGETParam
import java.util.Locale
import timber.log.Timber

/**
 * Handles as much as possible the links that the embedded browser of the app comes across.
 */
class LinkWebViewClient(private val homeUrl: String, private val progressBar: ProgressBar?, private val errorLayout: RelativeLayout?) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String) {
        // Case-insensitive prefix match, so any page under homeUrl also clears the history.
        if (url.lowercase(Locale.US).startsWith(homeUrl.lowercase(Locale.US))) {
            //Remove history if arriving to the url listed (e.g. when logging in/out, retrieving the "new" url which is the same as the old one and then going to a different url would make the back return to that same url).
            view?.clearHistory()
        }
        progressBar?.visibility = View.GONE
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Timber.tag(LOG_TAG)
        Timber.e(null as Throwable?, "onReceivedError. isForMainFrame: ${request?.isForMainFrame}. url: ${request?.url}")
        // Subresource errors such as images or scripts are only logged; only main-frame failures
        // show the error layout.
        if (request?.isForMainFrame == true) {
            //Handle error. Clear the page and show the error layout.
            view?.clearHistory()
            // Blanks the WebView so the failed page's content is not left behind the error layout.
            view?.loadData("","text/html", "utf-8")
            errorLayout?.visibility = View.VISIBLE
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return handleUri(view, request?.url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean { //deprecated but needed for devices <Build.VERSION_CODE.N
        return handleUri(view, Uri.parse(url?:""))
    }

    private fun handleUri(view: WebView?, uri: Uri?): Boolean {
        // An empty URL, such as a null url from the legacy overload, is treated like null and left
        // to the WebView.
        val url = uri?.toString()?.takeIf { it.isNotEmpty() }
        if (view == null || url == null) {
            return false
        }
        val context = view.context
        // Only http and https count as network URLs; any other scheme goes to
        // Navigator.launchBrowser.
        if (!URLUtil.isNetworkUrl(url)) {
            //Navigate to url
            Navigator.launchBrowser(context, url)
        } else if (homeUrl.contains(APP_EMBEDDED_PARAM, false)
                && !url.contains(APP_EMBEDDED_PARAM, false)) { //Add query param to know this is an app embedded link
            // The param is added only when homeUrl has it and the url lacks it, so the reload is
            // not overridden again.
            val newUrl = url.addGETParam(APP_EMBEDDED_PARAM)
            Timber.tag(LOG_TAG)
            Timber.v("overriding $url with $newUrl")
            view.loadUrl(newUrl)
        } else { //Return false for WebView to handle the url.
            return false
        }
        return true
    }

    companion object {
        private const val APP_EMBEDDED_PARAM = "appembedded"
    }
}
