/*
 * One-shot global-layout listener that positions an app message's close button after it has been
 * measured. Fullscreen messages get fixed dp margins, and modal messages get negative half-size
 * margins.
 */
package com.velsarix.android.appmessages

import android.widget.RelativeLayout
import android.view.ViewTreeObserver
import com.velsarix.android.PNHelpers

internal class ButtonLayoutListener(private val view: AppMessageView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself first so it runs only once, because setting layoutParams
        // below requests another layout pass.
        view.closeButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (!view.appMessage.closeButtonVisible) return
        val buttonLayoutParams = view.closeButton.layoutParams as RelativeLayout.LayoutParams
        if (view.appMessage.isFullscreen) {
            buttonLayoutParams.topMargin = PNHelpers.dpToPixels(32).toInt()
            buttonLayoutParams.rightMargin = PNHelpers.dpToPixels(16).toInt()
        } else if (view.appMessage.isModal) {
            // Width and height are known only after layout; for example, a 48×48 px button gets
            // top and right margins of -24.
            buttonLayoutParams.topMargin = -(view.closeButton.height / 2)
            buttonLayoutParams.rightMargin = -(view.closeButton.width / 2)
        }
        view.closeButton.layoutParams = buttonLayoutParams
    }
}
