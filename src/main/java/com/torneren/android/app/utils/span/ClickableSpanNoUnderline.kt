package com.torneren.android.app.utils.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * TextViews with ClickableSpans end up underlining the text by default, this is a workaround to
 * set TextPaint.isUnderlineText = false without overriding TextView.
 */
class ClickableSpanNoUnderline(private val span: ClickableSpan) : ClickableSpan() {
    override fun updateDrawState(drawState: TextPaint) {
        super.updateDrawState(drawState)
        // Applied after super, which sets the link style including an underline; the wrapped
        // span's own draw state is never used.
        drawState.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        span.onClick(widget)
    }
}
