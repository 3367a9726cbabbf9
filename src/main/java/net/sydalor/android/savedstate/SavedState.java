/*
 * Stores an expanded flag and a position alongside the parent view state. It writes both as ints
 * to the Parcel after the superclass data and reads them back in that same order.
 */
package net.sydalor.android.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public boolean expanded;
    public int position;

    /**
     * The creator is built with the argument 11 and is the entry point Android uses to rebuild
     * this state from a Parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new net.sydalor.android.creator.SavedStateCreator(11);

    public SavedState(Parcel source) {
        super(source, null);
        // Reads must follow writeToParcel's order: superclass data, then the flag, then the
        // position. Any nonzero int reads back as true.
        this.expanded = source.readInt() != 0;
        this.position = source.readInt();
    }

    @Override // androidx.customview.view.AbsSavedState
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.expanded ? 1 : 0);
        dest.writeInt(this.position);
    }

    /**
     * Wraps an existing state with expanded false and position 0 until the caller sets them.
     */
    public SavedState(Parcelable superState) {
        super(superState);
    }
}
