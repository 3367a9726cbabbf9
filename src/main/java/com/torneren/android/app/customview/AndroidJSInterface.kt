package com.torneren.android.app.customview

import android.content.Context
import android.webkit.JavascriptInterface
import com.torneren.android.app.utils.INavigator

/** The "AndroidJSInterface" object that embedded pages call to open a link outside the web view. */
class AndroidJSInterface(private val context: Context, private val navigator: INavigator) {

    @JavascriptInterface
    fun openUrl(url: String) {
        navigator.launchBrowser(context, url)
    }
}
