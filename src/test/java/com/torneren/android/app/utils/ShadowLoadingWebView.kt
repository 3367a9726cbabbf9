package com.torneren.android.app.utils

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * The device's web view, as a phone's loads a page: its client hears that the page started and
 * finished loading (Robolectric's web view loads nothing and, unless told, tells its client nothing).
 */
@Implements(WebView::class)
class ShadowLoadingWebView : ShadowWebView() {
    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        performSuccessfulPageLoadClientCallbacks()
        super.loadUrl(url, additionalHttpHeaders)
    }

    @Implementation
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        performSuccessfulPageLoadClientCallbacks()
        super.loadData(data, mimeType, encoding)
    }

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        performSuccessfulPageLoadClientCallbacks()
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }
}
