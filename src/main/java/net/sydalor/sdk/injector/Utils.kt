/*
 * Adds an ISI HTML panel to an ad view, or hides it, after a short delay on the main thread.
 * injectOrRemoveIsi first looks for an existing container by tag, then through an isiContentView
 * field on the injectable. If neither exists, it builds a container beside the anchor view, sized
 * from the configured dp values. It fills the container with a fresh WebView showing the ad's ISI
 * content. When the ad has ISI content but no container can be found or made, or any step throws,
 * the ad is marked invalid and CoreSettings.collectEnabled is switched off.
 */
package net.sydalor.sdk.injector

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalor.core.CoreCompositeError
import com.sydalor.core.CoreConfigService
import com.sydalor.core.CoreErrorReporting
import com.sydalor.core.CoreSettings
import com.sydalor.core.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.injectable.NtvInjectable

object Utils {
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun injectOrRemoveIsi(anchorView: View?, data: NtvAdData, injectable: NtvInjectable) {
        CoroutineScope(Dispatchers.Main).launch {
            // View widths and heights read below stay zero until layout has run. The 800 ms wait
            // gives a pending layout pass time to finish before they are used.
            delay(800)

            try {
                val isiWidthdp = CoreConfigService.current().isiWidth.toFloat()
                val isiHeightdp = CoreConfigService.current().isiHeight.toFloat()
                // This finds a container from an earlier call, because every container used here
                // gets the same tag below.
                var isiContentViewGroup = injectable.view.findViewWithTag<ViewGroup>("337")
                if (isiContentViewGroup == null) {
                    try {
                        // The field is looked up by reflection on the injectable's own class and
                        // must hold a FrameLayout. Any failure is ignored and leaves the container
                        // null.
                        val isiContentViewField = injectable.javaClass.getDeclaredField("isiContentView")
                        isiContentViewField.isAccessible = true
                        isiContentViewGroup = isiContentViewField.get(injectable) as FrameLayout
                    } catch (e: Exception) {
                    }
                }


                val htmlContent = data.isiData?.content
                if (htmlContent != null) {
                    // Converts dp to pixels with the screen density. For example, 300 dp at
                    // density 2.0 gives 600 px.
                    val isiWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isiWidthdp, injectable.view.resources.displayMetrics).toInt()
                    val isiHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isiHeightdp, injectable.view.resources.displayMetrics).toInt()
                    if (isiContentViewGroup == null && anchorView != null) {
                        // A new container is built only when the anchor is at least isiWidth wide
                        // and at least half of isiWidth tall. For an isiWidth of 600 px, that
                        // means 600 by 300 px. Otherwise the container stays null and the error
                        // path runs.
                        if (anchorView.width >= isiWidth && anchorView.height >= isiWidth / 2) {
                            isiContentViewGroup = FrameLayout(anchorView.context)
                            val layoutParams = FrameLayout.LayoutParams(anchorView.width, isiHeight)
                            // Inside the anchor itself, the top margin pins the panel to the
                            // anchor's bottom edge. For example, height 800 with isiHeight 200
                            // gives topMargin 600.
                            layoutParams.topMargin = anchorView.height - isiHeight
                            isiContentViewGroup.layoutParams = layoutParams

                            if (anchorView is ViewGroup) {
                                anchorView.addView(isiContentViewGroup)
                            } else if (anchorView?.parent is ViewGroup) {
                                anchorView.parent.also { parent ->
                                    if (parent is ConstraintLayout) {
                                        val constrainLayoutParams = ConstraintLayout.LayoutParams(anchorView.width, isiHeight)
                                        constrainLayoutParams.leftToLeft = anchorView.id
                                        constrainLayoutParams.bottomToBottom = anchorView.id
                                        isiContentViewGroup.layoutParams = constrainLayoutParams
                                    } else {
                                        val frameLayoutParams = FrameLayout.LayoutParams(anchorView.width, isiHeight)
                                        frameLayoutParams.topMargin = anchorView.height + anchorView.top - isiHeight
                                        frameLayoutParams.leftMargin = anchorView.left
                                        isiContentViewGroup.layoutParams = frameLayoutParams
                                    }
                                    (parent as ViewGroup).addView(isiContentViewGroup)
                                }
                            }
                        }
                    }

                    isiContentViewGroup?.also { isiContentViewGroup ->
                        isiContentViewGroup.tag = "337"
                        // The height is reset on every call, so a reused container follows the
                        // currently configured ISI height.
                        isiContentViewGroup.layoutParams.height = isiHeight

                        // update isi content
                        isiContentViewGroup.removeAllViews()
                        val isiLabelView = WebView(isiContentViewGroup.context)
                        isiLabelView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        isiLabelView.settings.javaScriptEnabled = true
                        // The "base64" encoding means the content must be base64-encoded HTML,
                        // which the WebView decodes before rendering.
                        isiLabelView.loadData(htmlContent, "text/html", "base64")
                        isiContentViewGroup.addView(isiLabelView)
                        isiContentViewGroup.visibility = View.VISIBLE
                    } ?: run {
                        // Reached when the ad has ISI content but no container exists and the
                        // anchor was missing, too small or had no ViewGroup to attach to.
                        val errorMessage = "Ad contains Important Saftely Information(ISI) but no container(isiContentView) found."
                        Log.error(errorMessage)
                        CoreErrorReporting.addError(CoreCompositeError(null, errorMessage))
                        data.setInvalid()
                        CoreSettings.collectEnabled = false
                    }
                } else {
                    // Without ISI content, an existing container is only hidden, not removed, so a
                    // later binding with ISI can find and reuse it by tag.
                    isiContentViewGroup?.also {
                        it.visibility = View.GONE
                    }
                }
            } catch (throwable: Exception) {
                Log.error("Failed to inject ISI", throwable)
                CoreErrorReporting.addError(CoreCompositeError(throwable, "Failed to inject ISI"))
                data.setInvalid(throwable)
                CoreSettings.collectEnabled = false
            }
        }
    }
}
