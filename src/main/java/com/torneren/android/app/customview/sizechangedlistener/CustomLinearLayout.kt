/*
 * A LinearLayout that reports size changes through one no-argument callback; setting a new
 * callback replaces the previous one.
 */
package com.torneren.android.app.customview.sizechangedlistener

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CustomLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), SizeChangeListenerLayout {

    private var sizeChangeCallback: (() -> Unit)? = null

    override fun setSizeChangeCallback(callback: (() -> Unit)?) {
        sizeChangeCallback = callback
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Also fires on the first layout, when oldw and oldh are 0; the new size is set before the
        // call.
        sizeChangeCallback?.invoke()
    }
}
