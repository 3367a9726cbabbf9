/*
 * One-shot listener that removes itself at the web view's first global layout, then calls
 * onWebViewLayout.
 */
package com.velsarix.android.appmessages

import android.view.ViewTreeObserver

internal class WebViewLayoutListener(private val view: AppMessageView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.webView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        view.onWebViewLayout()
    }
}
