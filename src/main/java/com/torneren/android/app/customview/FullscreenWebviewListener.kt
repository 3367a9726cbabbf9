package com.torneren.android.app.customview

import android.view.View
import android.webkit.WebChromeClient

/**
 * Told when web content in a DetailWebview enters or leaves fullscreen (such as an embedded video).
 */
interface FullscreenWebviewListener {
    fun onShowFullscreen(view: View?, callback: WebChromeClient.CustomViewCallback?)
    fun onHideFullscreen()
}
