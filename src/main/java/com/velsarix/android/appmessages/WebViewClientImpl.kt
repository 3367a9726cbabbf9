package com.velsarix.android.appmessages

import android.webkit.WebView
import android.webkit.WebViewClient

/** Tells the message view when its template page has loaded. */
internal class WebViewClientImpl(private val view: AppMessageView) : WebViewClient() {
    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        view.onWebViewLoaded()
    }
}
