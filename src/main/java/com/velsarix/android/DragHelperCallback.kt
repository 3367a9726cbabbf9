/*
 * Drag callback for a DraggableMessageLayout's ViewDragHelper that moves only the draggable child,
 * and only vertically. Clamping records the raw top and keeps the child inside the direction
 * constraint. On release the child settles back at its resting y, or past a distance or speed
 * limit it is flung off screen, gestures are locked and dismissal is reported.
 */
package com.velsarix.android

import android.view.View

import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

internal class DragHelperCallback(
  private val sheet: DraggableMessageLayout,
) : ViewDragHelper.Callback() {

  var lastDragPosition = 0f

  override fun tryCaptureView(child: View, pointerId: Int): Boolean {
    return child == sheet.draggableChild
  }

  override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
    // Returns the child's current left, so horizontal drags never move it.
    return sheet.draggableChild?.left ?: 0
  }

  override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
    // Recorded before clamping, so after a clamp lastDragPosition can lie beyond the child's
    // actual position.
    lastDragPosition = top.toFloat()
    sheet.directionConstraint?.let { it ->
      val dir = it.direction
      if (dir == ScrollDirection.UP && top < it.constraint) {
        return it.constraint
      }
      // Example: with constraint 100, height 300 and top 0, the bottom is 300 > 100, so top is
      // clamped to -200.
      if (dir == ScrollDirection.DOWN && top + child.height > it.constraint) {
        return it.constraint - child.height
      }
    }
    return top
  }

  override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
    var fy = sheet.draggableChildY

    if (!sheet.lockGestures) {
      if (sheet.lastDirection == ScrollDirection.UP &&
        sheet.directionConstraint?.direction != ScrollDirection.UP
      ) {
        // Dismisses upward when released above half the resting y, or when the upward speed
        // (-yvel) exceeds maxDistance.
        if (lastDragPosition < sheet.draggableChildY.toInt() / 2 || -yvel > sheet.maxDistance) {
          fy = -releasedChild.height.toFloat()
          sheet.lockGestures = true
        }
      } else if (sheet.lastDirection == ScrollDirection.DOWN &&
        sheet.directionConstraint?.direction != ScrollDirection.DOWN
      ) {
        // Example: with a resting y of 400, the child dismisses downward when released below 800.
        if (lastDragPosition > sheet.draggableChildY.toInt() * 2 || yvel > sheet.maxDistance) {
          fy = 2 * sheet.height.toFloat()
          sheet.lockGestures = true
        }
      }
    }

    // onDismissed fires only when settling starts an animation. If the child already sits at fy,
    // no dismissal is reported.
    if (sheet.dragHelper.settleCapturedViewAt(releasedChild.left, fy.toInt())) {
      ViewCompat.postInvalidateOnAnimation(sheet)
      if (sheet.lockGestures) {
        sheet.callbacks?.onDismissed()
      }
    }
  }
}
