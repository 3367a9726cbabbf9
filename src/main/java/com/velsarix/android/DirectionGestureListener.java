/*
 * Records the vertical direction of each scroll on a DraggableMessageLayout and leaves the scroll
 * handling itself to the default behaviour.
 */
package com.velsarix.android;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DirectionGestureListener extends GestureDetector.SimpleOnGestureListener {

  @NonNull
  public final DraggableMessageLayout tracker;

  public DirectionGestureListener(@NonNull DraggableMessageLayout tracker) {
    this.tracker = tracker;
  }

  public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
    // distanceY is the previous Y minus the current Y, so a positive value means the finger moved
    // up. A value of zero is recorded as DOWN.
    this.tracker.setLastDirection(distanceY > 0.0F ? ScrollDirection.UP : ScrollDirection.DOWN);
    return super.onScroll(e1, e2, distanceX, distanceY);
  }
}
