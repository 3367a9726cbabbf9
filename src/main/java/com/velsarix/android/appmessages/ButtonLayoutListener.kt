package com.velsarix.android.appmessages

import android.widget.RelativeLayout
import android.view.ViewTreeObserver
import com.velsarix.android.PNHelpers

internal class ButtonLayoutListener(private val view: AppMessageView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.button.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (!view.manager.closeButtonVisible) return
        val buttonLayoutParams = view.button.layoutParams as RelativeLayout.LayoutParams
        if (view.manager.isFullscreen) {
            buttonLayoutParams.topMargin = PNHelpers.dpToPixels(32).toInt()
            buttonLayoutParams.rightMargin = PNHelpers.dpToPixels(16).toInt()
        } else if (view.manager.isModal) {
            buttonLayoutParams.topMargin = -(view.button.height / 2)
            buttonLayoutParams.rightMargin = -(view.button.width / 2)
        }
        view.button.layoutParams = buttonLayoutParams
    }
}
