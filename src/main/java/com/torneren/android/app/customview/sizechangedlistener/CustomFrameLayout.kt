/*
 * A FrameLayout that calls a no-argument callback whenever layout gives it a new size; passing
 * null to the setter stops the calls.
 */
package com.torneren.android.app.customview.sizechangedlistener

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CustomFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), SizeChangeListenerLayout {

    private var sizeChangeCallback: (() -> Unit)? = null

    override fun setSizeChangeCallback(callback: (() -> Unit)?) {
        sizeChangeCallback = callback
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The callback runs after super, so the new size is already set.
        sizeChangeCallback?.invoke()
    }
}
