/*
 * A ConstraintLayout that calls a no-argument callback after each size change, so the listener
 * reads the new size from the view itself.
 */
package com.torneren.android.app.customview.sizechangedlistener

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class CustomConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), SizeChangeListenerLayout {

    private var sizeChangeCallback: (() -> Unit)? = null

    override fun setSizeChangeCallback(callback: (() -> Unit)?) {
        sizeChangeCallback = callback
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs after super, and also on the first layout, when the old size is 0.
        sizeChangeCallback?.invoke()
    }
}
