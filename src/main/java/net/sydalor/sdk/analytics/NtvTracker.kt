/*
 * Watches ad views inside a scrolling container and reports impression, pixel-in-view and
 * viewable-impression events through TrackableEventNotifier. startAdTracking sends the impression
 * at once, then wraps the view in a TrackingAdViewable kept in the viewables list. Layout and
 * focus callbacks on the container start a pass over a copy of that list, and scroll callbacks do
 * the same through a 300 ms debouncer. Each pass looks up the current view for recycled rows,
 * measures how much of it is shown, and starts or cancels its PausableTimer. A viewable leaves the
 * list once its viewable impression fires, and removeListeners empties the list and detaches the
 * container listeners.
 */
package net.sydalor.sdk.analytics

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.sydalor.core.CoreCompositeError
import com.sydalor.core.CoreErrorReporting
import com.sydalor.core.Log
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.utils.NtvDebouncer
import net.sydalor.sdk.utils.PausableTimer

@SuppressLint("SetJavaScriptEnabled")
class NtvTracker(private val container: ViewGroup) {
    /**
     * Ads still waiting for a viewable impression. Loops copy it with toList() because
     * firePrimaryImpression removes entries while a pass is running.
     */
    private val viewables: ArrayList<TrackingAdViewable> = ArrayList()
    /**
     * Milliseconds used both as the debounce window for scroll events and as the poll interval of
     * scrollRunnable.
     */
    private val scrollCheckDelay: Long = 300
    /**
     * Created on the main looper by onTouch. Until then it is null, so the safe calls on it do
     * nothing.
     */
    private var handler: Handler? = null
    /**
     * Scroll offset seen at the last poll, which scrollRunnable compares with the current offset
     * to decide whether scrolling has stopped.
     */
    private var lastScrollY = 0
    private val debouncer: NtvDebouncer = NtvDebouncer({
        for (viewable in viewables.toList()) {
            trackViewable(viewable)
        }
    }, scrollCheckDelay)

    /**
     * Kept in a field so that removeListeners can unregister the same instance that init added.
     */
    private val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { trackAllViewables(this) }

    private val focusListener =
        ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            onGlobalFocusChanged(
                this,
                oldFocus,
                newFocus
            )
        }

    init {
        try {
            Log.debug("Tracker using container ${container::class.java.name}with hash ${container.hashCode()}")
            /**
             * Scroll Listeners
             */
            container.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
            }

            /**
             * Layout Listener
             */
            container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

            /**
            * Global Focus-Change Listener
            */
            container.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
            /**
             * Focus-Change Listener
             */
            container.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus -> onViewFocusChanged(this, v, hasFocus) }

        } catch (e: Exception) {
            // Any failure while registering is reported, then rethrown, so no tracker is created
            // without its listeners.
            CoreErrorReporting.report(CoreCompositeError(e, "Failed create NtvTracker"))
            throw NullPointerException("Failed to create NtvTracker. Cannot report ad analytics.")
        }
    }

    /**
     * Re-checks the viewables once the container has stopped scrolling
     */
    private val scrollRunnable: Runnable = object : Runnable {

        // Polls every scrollCheckDelay ms. If scrollY is unchanged since the last poll (480 then
        // 480), the viewables are checked once; otherwise the new offset is stored and the
        // runnable posts itself again.
        override fun run() {
            val newY = container.scrollY
            if (lastScrollY - newY == 0) {
                for (viewable in viewables.toList()) {
                    trackViewable(viewable)
                }
            } else {
                lastScrollY = container.scrollY
                handler?.postDelayed(this, scrollCheckDelay)
            }
        }
    }

    /**
     * Detaches all listeners and stops tracking
     */
    fun removeListeners() {
        try {
            // Clearing the list first leaves later debounced or focus-triggered passes with
            // nothing to check.
            viewables.clear()
            container.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            container.viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
            container.onFocusChangeListener = null
            container.setOnTouchListener(null)
            container.setOnScrollChangeListener(null)
            // Drops a pending scroll poll, and nulling the handler makes the next onTouch create a
            // new one.
            handler?.removeCallbacks(scrollRunnable)
            handler = null
        } catch (e: Exception) {
            CoreErrorReporting.report(CoreCompositeError(e, "Failed to remove tracker"))
        }
    }

    /**
     * Ignores ads without core data, ads marked invalid, ads with tracking disabled and ads
     * flagged not to track. Errors are reported and swallowed so the calling view code keeps
     * running.
     */
    fun startAdTracking(view: View, data: NtvAdData) {
        try {
            val coreAdData = data.coreAdData
            if (coreAdData != null && !data.isInvalid) {
                if (coreAdData.isTrackingEnabled && !coreAdData.getShouldNotTrack2()) {
                    TrackableEventNotifier.dispatchImpression(view, data)
                    coreAdData.markDidTrack()
                    /**
                     * Set the view and the callback for the event
                     */
                    val viewable = TrackingAdViewable(
                        view,
                        data,
                        coreAdData.sysInfo.durationMillis,
                        coreAdData.sysInfo.minVisiblePercentage
                    )
                    viewables.add(viewable)
                    // The first check runs right away, so an ad that is already on screen starts
                    // its timer without waiting for a scroll or layout event.
                    trackViewable(viewable)
                }
            }
        } catch (e: Exception) {
            CoreErrorReporting.report(CoreCompositeError(e, "Failed startAdPlacementTrackingOnMultiAdView"))
            Log.error("startAdPlacementTrackingOnMultiAdView: ${e.message}", e)
        }
    }

    /**
     * Fires the pixel-in-view event once for a visible ad
     */
    private fun firePixelInView(viewable: TrackingAdViewable) {
        try {
            val coreAdData = viewable.adData.coreAdData
            // The did-track-in-view flag makes this fire at most once per ad, however many passes
            // see the ad.
            if (coreAdData != null && !coreAdData.isInvalid && !coreAdData.getDidTrackInView2() && !coreAdData.getShouldNotTrack2()) {
                TrackableEventNotifier.dispatchPixelInView(viewable.view, viewable.adData)
                coreAdData.markDidTrackInView()
            }
        } catch (e: Exception) {
            Log.error("Failed fire PixelInViewTracking", e)
            val coreAdData = viewable.adData.coreAdData
            // A failed dispatch flags the ad, so trackViewable, firePrimaryImpression and this
            // method all skip it from then on.
            coreAdData?.markShouldNotTrack()
            CoreErrorReporting.report(CoreCompositeError(e, "Failed firePixelInViewTracking with ad: ${viewable.adData}"))
        }
    }

    /**
     * Uses the visible part of the view to decide whether the viewable-impression timer should
     * run, fire at once or be cancelled. The pixel-in-view attempt follows whenever the view is
     * visible at all.
     */
    private fun checkViewable(viewable: TrackingAdViewable) {
        val view = viewable.view
        val timer = viewable.timer

        if (isViewVisible(view)) {

            // RECT: receives the part of the view that is shown
            val rect = Rect()

            // STEP 1: Set the Rect to the part of the view that is shown
            // If the tracking adapter is a RecyclerView, we need to do a global visible rect check. If it is anything else, a local rect check works
            if (container is RecyclerView) {
                viewable.view.getGlobalVisibleRect(rect)
            } else {
                viewable.view.getLocalVisibleRect(rect)
            }

            /**
             * ######################################
             * Check Duration data
             * ######################################
             */

            // STEP 2: Calculate the visibility percentage of the viewable
            // RUN PERCENTAGE CHECK
            val totalArea = view.height.toLong() * view.width

            val visibleRectHeight = rect.height().toLong()
            val visibleRectWidth = rect.width().toLong()
            // Products are taken in Long so that the area of a large view cannot overflow Int.
            val visibleRectArea = visibleRectHeight * visibleRectWidth

            // STEP 3: If the viewability is at or above the supplied treshhold
            // If so allow the timer to kick-off
            var visibilePercentage: Long = 0
            if (totalArea > 0) {
                // Truncating integer percentage: a 300x250 view with 300x125 shown gives
                // 100*37500/75000 = 50. A zero-sized view stays at 0.
                visibilePercentage = 100 * visibleRectArea / totalArea
            }

            // The Long percentage is compared with a Double threshold, so 50 meets a 50.0 minimum
            // but 49 misses 49.5.
            if (visibilePercentage >= viewable.minVisiblePercent) {
                if (viewable.durationMs == 0L) {
                    //No duration specified. get it tracked right away, no need to wait.
                    firePrimaryImpression(viewable)
                } else {
                    // The completion callback, set up in TrackingAdViewable, calls
                    // firePrimaryImpression when this countdown ends.
                    timer.resume()
                }
            } else {
                //Ad Viewability percentage below threshold, cancel timer, if running
                if (timer.isRunning) {
                    // isRunning is cleared by hand because cancel goes to the underlying
                    // countDownTimer rather than through the PausableTimer.
                    timer.countDownTimer.cancel()
                    timer.isRunning = false
                }
            }

            /**
             * ######################################
             * Check Pixels in View
             * ######################################
             */
            firePixelInView(viewable)

        } else {
            // Ad not visible, cancel timer, if running
            if (timer.isRunning) {
                timer.countDownTimer.cancel()
                timer.isRunning = false
            }
        }
    }

    /**
     * Refreshes the view reference for recycled rows, then runs checkViewable. Any exception flags
     * the ad so that every later pass skips it.
     */
    private fun trackViewable(viewable: TrackingAdViewable) {
        try {
            val coreAdData = viewable.adData.coreAdData
            if(coreAdData != null && !coreAdData.isInvalid && !coreAdData.getShouldNotTrack2()) {
                // if a view has been recycled its location identifier might have changed. Get the updated
                //  view at that position from the list or recycler container
                val locationIdentifier : Any? = coreAdData.getLocationIdentifier2()
                // Only an Int identifier is treated as an adapter position. Any other value keeps
                // the stored view.
                if (locationIdentifier != null && locationIdentifier is Int) {
                    var newView: View? = null
                    if(container is AdapterView<*>){
                        val firstListItemPosition = container.firstVisiblePosition
                        // Child indices count from the first visible row: position 12 with
                        // firstVisiblePosition 10 is child 2. A position outside the visible rows
                        // gives null, and the old view is kept.
                        newView = container.getChildAt( locationIdentifier - firstListItemPosition )
                    } else if(container is RecyclerView) {
                        val manager = container.layoutManager
                        // findViewByPosition gives null when no view is attached at that position,
                        // and the elvis below then keeps the previous view.
                        newView = manager?.findViewByPosition(locationIdentifier)
                    }
                    viewable.view = newView?:viewable.view
                }
                checkViewable(viewable)
            }
        } catch (e: Exception) {
            Log.error("Failed viewableAdTracking", e)
            val coreAdData = viewable.adData.coreAdData
            coreAdData?.markShouldNotTrack()
            CoreErrorReporting.report(CoreCompositeError(e, "Failed firePrimaryImpressionTracking with ad: ${viewable.adData}"))
        }
    }


    /**
     * Reached from checkViewable when there is no duration, or from the timer callback when the
     * countdown ends. The flag check makes the event fire at most once per ad.
     */
    private fun firePrimaryImpression(viewable: TrackingAdViewable) {
        try {
            val coreAdData = viewable.adData.coreAdData
            if (coreAdData != null &&
                !coreAdData.isInvalid &&
                !coreAdData.getDidTrackViewability2() &&
                !coreAdData.getShouldNotTrack2()
            ) {
                // The flag is set before dispatch, so a dispatch that throws still counts as
                // tracked, and the catch also blocks further tracking.
                coreAdData.markDidTrackViewability()
                TrackableEventNotifier.dispatchViewableImpression(viewable.view, viewable.adData)
                // Removing the viewable stops later passes from rechecking an ad that is already
                // reported.
                viewables.remove(viewable)
            }
        } catch (e: Exception) {
            Log.error("Failed to fire PrimaryImpressionTracking", e)
            val coreAdData = viewable.adData.coreAdData
            coreAdData?.markShouldNotTrack()
            CoreErrorReporting.report(CoreCompositeError(e, "Failed firePrimaryImpressionTracking with ad: ${viewable.adData}"))
        }
    }


    /**
     * ########################################
     * Static Methods
     * ########################################
     */
    companion object {

        fun trackAllViewables(tracker: NtvTracker) {
            // Skips the whole pass while the container itself is hidden or fully clipped.
            if (isViewVisible(tracker.container)) {
                for (viewable in tracker.viewables.toList()) {
                    tracker.trackViewable(viewable)
                }
            }
        }

        private fun onViewFocusChanged(tracker: NtvTracker, v: View, hasFocus: Boolean) {
            trackAllViewables(tracker)
        }

        /**
         * Touch Listener: when the touch ends, re-checks the viewables once the container stops scrolling
         */
        fun onTouch(tracker: NtvTracker, view: View, event: MotionEvent): Boolean {
            // Only the end of a touch starts polling, and scrollRunnable then waits until scrollY
            // settles before checking.
            if (event.action == MotionEvent.ACTION_UP && isViewVisible(tracker.container)) {
                if (tracker.handler == null) {
                    tracker.handler = Handler(Looper.getMainLooper())
                }
                tracker.lastScrollY = tracker.container.scrollY
                tracker.handler?.postDelayed(tracker.scrollRunnable, tracker.scrollCheckDelay)
            }
            view.performClick()
            // Returning false leaves the touch unconsumed, so the container still handles it.
            return false
        }

        private fun isViewVisible(view: View?): Boolean {
            val rect = Rect()
            // A view counts as visible only if it is VISIBLE itself, has some part inside its
            // clipping bounds and is shown with all its ancestors. Null is never visible.
            return view != null && view.visibility == View.VISIBLE && view.getLocalVisibleRect(rect) && view.isShown
        }

        private fun onGlobalFocusChanged(tracker: NtvTracker, oldFocus: View?, newFocus: View?) {
            trackAllViewables(tracker)
        }

        private fun onScrollChanged(tracker: NtvTracker, v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // Scroll callbacks go through the debouncer instead of checking the viewables on each
            // callback.
            tracker.debouncer.trigger()
        }
    }

    /**
     * A tracked ad view with its viewability requirements and the timer for its primary impression
     */
    inner class TrackingAdViewable(var view: View, val adData: NtvAdData, val durationMs: Long, val minVisiblePercent: Double) {
        /**
         * The countdown length comes from the ad's durationMillis. Because the class is inner, the
         * completion callback can report this viewable through the tracker's
         * firePrimaryImpression, which does nothing if the event already fired.
         */
        val timer: PausableTimer = PausableTimer(durationMs) {
            firePrimaryImpression(this)
        }
    }

}
