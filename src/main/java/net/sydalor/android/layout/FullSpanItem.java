/*
 * Records, for one adapter position, a gap direction, per-span gap values and a flag for an
 * unwanted trailing gap, and carries that record across a Parcel. CREATOR delegates reading to
 * ParcelCreator with selector 12, so the field order written in writeToParcel must match what that
 * creator reads back.
 */
package net.sydalor.android.layout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import net.sydalor.android.parcel.ParcelCreator;

public final class FullSpanItem implements Parcelable {
    /**
     * The shared creator is picked by the constant 12; the read order it uses must mirror
     * writeToParcel exactly.
     */
    public static final Parcelable.Creator<FullSpanItem> CREATOR = new ParcelCreator(12);
    public int position;
    public int gapDirection;
    public int[] gapPerSpan;
    public boolean hasUnwantedGapAfter;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "FullSpanItem{mPosition=" + this.position + ", mGapDir=" + this.gapDirection + ", mHasUnwantedGapAfter="
                + this.hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.gapPerSpan) + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.gapDirection);
        // The boolean is stored as an int, 1 for true and 0 for false, because it is written with
        // writeInt.
        parcel.writeInt(this.hasUnwantedGapAfter ? 1 : 0);
        // A null array and an empty array both end in a single 0, so they cannot be told apart
        // after a round trip. For a non-empty array the count is written first, and
        // Parcel.writeIntArray then writes its own length before the elements, so the reader has
        // to consume both.
        if (this.gapPerSpan != null && this.gapPerSpan.length > 0) {
            parcel.writeInt(this.gapPerSpan.length);
            parcel.writeIntArray(this.gapPerSpan);
            return;
        }
        parcel.writeInt(0);
    }
}
