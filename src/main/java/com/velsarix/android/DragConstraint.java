/*
 * Value type pairing a scroll direction with an integer limit, with equality and hashing based on
 * both fields.
 */
package com.velsarix.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DragConstraint {

    @NonNull
    public final ScrollDirection direction;

    public final int constraint;

    public DragConstraint(@NonNull ScrollDirection direction, int constraint) {
      this.direction = direction;
      this.constraint = constraint;
    }

  @NonNull
  public String toString() {
      return "DragConstraint(direction=" + this.direction + ", constraint=" + this.constraint + ')';
  }

  public int hashCode() {
    // Computes 31 times the direction hash plus the constraint hash. This matches equals, which
    // compares the same two fields.
    int result = this.direction.hashCode() * 31;
    return result + Integer.hashCode(this.constraint);
  }

  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof DragConstraint)) {
      return false;
    } else {
        DragConstraint that = (DragConstraint) other;
      // Direction is compared by reference. Two instances are equal only when both the direction
      // and the constraint match.
      return this.direction != that.direction ? false : this.constraint == that.constraint;
    }
  }
}
