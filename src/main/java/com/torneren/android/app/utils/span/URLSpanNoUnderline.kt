/*
 * A link span that opens its URL through the injected navigator's launchBrowser instead of the
 * default URLSpan action, and draws as a link without an underline.
 */
package com.torneren.android.app.utils.span

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.torneren.android.app.utils.INavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class URLSpanNoUnderline(url: String) : URLSpan(url), KoinComponent {
    private val navigator: INavigator by inject()

    override fun onClick(widget: View) {
        navigator.launchBrowser(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Cleared after super, because ClickableSpan's drawing turns underlining on.
        ds.isUnderlineText = false
    }
}
