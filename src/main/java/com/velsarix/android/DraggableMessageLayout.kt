/*
 * Hosts a message view that the user can drag. When draggable is true, each intercepted touch goes
 * first to a GestureDetector driven by DirectionGestureListener, then to a ViewDragHelper driven
 * by DragHelperCallback, and both are given this layout. computeScroll keeps a settle animation
 * going frame by frame. Setting lockGestures makes the layout intercept every touch, so children
 * get none. The child to drag is registered with setDraggableChild, which seeds draggableChildY,
 * and onLayout keeps that value in step with the child's y.
 */
package com.velsarix.android

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import com.velsarix.android.enums.PNAppMessagePosition

internal class DraggableMessageLayout(context: Context, private val draggable: Boolean) : RelativeLayout(context) {

    var lastDirection: ScrollDirection? = null
    var directionConstraint: DragConstraint? = null
    private var draggableChildView: View? = null
    val draggableChild: View?
        get() = draggableChildView
    internal var draggableChildY = 0f
    internal var callbacks: PushStateListener? = null
    var position: PNAppMessagePosition = PNAppMessagePosition.CENTER

    internal val maxDistance = PNHelpers.dpToPixels(2000)
    private var orientation = Configuration.ORIENTATION_UNDEFINED
    internal var dragHelper: ViewDragHelper
    private var gestureDetector: GestureDetector
    internal var lockGestures = false

    init {
        orientation = Resources.getSystem().configuration.orientation
        // Lets children draw outside this layout's bounds, so a child moved by the drag helper
        // stays visible past the edges.
        setClipChildren(false)

        dragHelper = ViewDragHelper.create(this, 1f, DragHelperCallback(this))
        gestureDetector = GestureDetector(context, DirectionGestureListener(this))
    }

    fun setCallbacks(callbacks: PushStateListener) {
        this.callbacks = callbacks
    }

    fun setDraggableChild(child: View) {
        draggableChildView = child
        draggableChildY = child.y
    }

    override fun computeScroll() {
        super.computeScroll()
         if (draggable) {
            // continueSettling returns true while the helper is still animating a view toward its
            // target, so another frame is requested until it stops.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.let {
            if (it.orientation != orientation) orientation = it.orientation
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (lockGestures) {
            true
        } else {
            if (draggable) {
                gestureDetector.onTouchEvent(ev)
                dragHelper.processTouchEvent(ev)
            }

            // Returning false passes the event on to the children; the detector and drag helper
            // have only observed it.
            false
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val child = draggableChild ?: return
        if (draggableChildY == child.y) return
        draggableChildY = child.y
    }
}
