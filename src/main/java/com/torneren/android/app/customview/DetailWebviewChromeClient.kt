package com.torneren.android.app.customview

import android.view.View
import android.webkit.WebChromeClient

/** Hands an embed's full-screen video (enter and exit) to the web view's [FullscreenWebviewListener]. */
class DetailWebviewChromeClient(private val webview: DetailWebview) : WebChromeClient() {

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        webview.fullscreenListener?.onShowFullscreen(view, callback)
    }

    override fun onHideCustomView() {
        webview.fullscreenListener?.onHideFullscreen()
    }
}
