/*
 * A link span that is drawn without an underline and opens its URL through launchBrowser when
 * clicked.
 */
package com.torneren.android.app.utils

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        // super runs first because it applies the link color and underline. Clearing the underline
        // afterwards keeps super from turning it back on.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    /**
     * Replaces URLSpan's own click handling with launchBrowser.
     */
    override fun onClick(widget: View) {
        val context = widget.context
        launchBrowser(context, url)
    }
}
