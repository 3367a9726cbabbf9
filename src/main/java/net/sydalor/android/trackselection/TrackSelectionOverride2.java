/*
 * An immutable, Bundleable pair of a TrackGroup and a list of track indices within it. The
 * constructor rejects any index outside 0 to group.length-1, and fromBundle rebuilds an instance
 * from the two bundle keys by passing through the same constructor. Equality and hashing are by
 * value on both fields.
 */
package net.sydalor.android.trackselection;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

import java.util.Collections;
import java.util.List;

import net.sydalor.android.bundling.SwitchCreator;
import net.sydalor.android.common.Bundleable;
import net.sydalor.android.errors.ExceptionReporter;
import net.sydalor.android.source.TrackGroup;
import net.sydalor.android.util.Constants;

public final class TrackSelectionOverride2 implements Bundleable {
   public static final Bundleable.Creator<TrackSelectionOverride2> CREATOR;
   public static final String FIELD_TRACK_GROUP;
   public static final String FIELD_TRACK_INDICES;
   public final TrackGroup trackGroup;
   public final ImmutableList<Integer> trackIndices;

   static {
      int sdkInt = Constants.SDK_INT;
      // Base-36 renderings of 0 and 1 give the short keys "0" and "1" for the group and index
      // entries.
      FIELD_TRACK_GROUP = Integer.toString(0, 36);
      FIELD_TRACK_INDICES = Integer.toString(1, 36);
      CREATOR = new SwitchCreator(17);
   }

   public TrackSelectionOverride2(TrackGroup group, List<Integer> indices) {
      // An empty list skips the check and is accepted. With group.length 3, [0, 2] passes, while
      // [3] or [-1] fails.
      if (!indices.isEmpty()) {
         // Every index must lie inside the track group
         int min = Collections.min(indices);
         if (min < 0 || Collections.max(indices) >= group.length) {
            ExceptionReporter.fail();
            // If fail returns, throw null raises a NullPointerException, so an out-of-range
            // override is never built.
            throw null;
         }
      }

      this.trackGroup = group;
      // The copy keeps later changes to the caller's list from reaching this override.
      this.trackIndices = ImmutableList.copyOf(indices);
   }

   public static TrackSelectionOverride2 fromBundle(Bundle bundle) {
      Bundle groupBundle = bundle.getBundle(FIELD_TRACK_GROUP);
      // Throws NullPointerException at once when the bundle has no group entry, before any
      // parsing.
      groupBundle.getClass();
      return new TrackSelectionOverride2(TrackGroup.CREATOR.fromBundle(groupBundle), Ints.asList(bundle.getIntArray(FIELD_TRACK_INDICES)));
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (other != null && TrackSelectionOverride2.class == other.getClass()) {
         TrackSelectionOverride2 override = (TrackSelectionOverride2)other;
         // Unlike BaseTrackSelection, the group is compared with equals, so two equal groups that
         // are separate objects still match.
         return this.trackGroup.equals(override.trackGroup) && this.trackIndices.equals(override.trackIndices);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.trackIndices.hashCode() * 31 + this.trackGroup.hashCode();
   }
}
