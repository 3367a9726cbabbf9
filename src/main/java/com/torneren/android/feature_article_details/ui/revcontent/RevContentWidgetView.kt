package com.torneren.android.feature_article_details.ui.revcontent

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** Footer recommendation widget: a web view whose page is the station's site, so the widget's own script sees that domain. */
class RevContentWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    private var loadedBaseUrl: String? = null

    fun load(baseUrl: String) {
        if (baseUrl == loadedBaseUrl) return
        loadedBaseUrl = baseUrl
        settings.javaScriptEnabled = true
        loadDataWithBaseURL(baseUrl, "<html><body><div id=\"rc-widget\"></div></body></html>", "text/html", "UTF-8", null)
    }
}
