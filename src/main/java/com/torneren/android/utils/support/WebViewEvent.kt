package com.torneren.android.utils.support

sealed class WebViewEvent {
    /**
     * Drops the back history of the web view.
     */
    object ClearHistory : WebViewEvent()
}
