/*
 * Base for a selection of one or more tracks from a single TrackGroup. The constructor reads each
 * track's Format, sorts the formats, then stores each sorted format's position in the group, so
 * index i in formats and formatIndices names the same track. Subclasses choose the active track
 * through getSelectedIndex, which the selected-format accessors read. blacklist keeps a per-track
 * expiry time in elapsedRealtime milliseconds and refuses any request that would leave no usable
 * track. equals and hashCode depend only on the group's identity and the sorted indices.
 */
package net.sydalor.android.trackselection;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import net.sydalor.android.chunk.MediaChunk;
import net.sydalor.android.common.Format;
import net.sydalor.android.comparators.SwitchComparator;
import net.sydalor.android.source.TrackGroup;
import net.sydalor.android.util.Assertions;
import net.sydalor.android.util.Constants;

public abstract class BaseTrackSelection implements TrackSelection {
   public final int[] formatIndices;
   public final long[] blacklistUntil;
   public final Format[] formats;
   public final int length;
   public int hashCodeCache;
   public final TrackGroup trackGroup;

   public BaseTrackSelection(TrackGroup group, int... tracks) {
      this(group, tracks, 0);
   }

   public BaseTrackSelection(TrackGroup group, int[] tracks, int type) {
      int trackCount = tracks.length;
      boolean hasTracks = false;
      if (trackCount > 0) {
         hasTracks = true;
      }

      // An empty tracks array fails here, so every instance holds at least one track.
      Assertions.checkArgument(hasTracks);
      this.trackGroup = Assertions.checkNotNull(group);
      this.length = tracks.length;
      this.formats = new Format[this.length];

      for (int i = 0; i < tracks.length; ++i) {
         this.formats[i] = group.getFormat(tracks[i]);
      }

      // The sort runs before formatIndices is filled, so the indices follow the sorted order and
      // not the order of the tracks argument.
      Arrays.sort(this.formats, new SwitchComparator(11));
      this.formatIndices = new int[this.length];

      for (int i = 0; i < this.length; ++i) {
         this.formatIndices[i] = group.indexOf(this.formats[i]);
      }

      // Every slot starts at 0, and isBlacklisted needs an expiry strictly greater than now, so no
      // track begins blacklisted.
      this.blacklistUntil = new long[this.length];
   }

   public static int compareBitrateDescending(Format first, Format second) {
      // A positive result puts second first, so higher bitrates sort earlier. For example,
      // first=500 and second=800 gives 300.
      return second.bitrate - first.bitrate;
   }

   @Override
   public final boolean blacklist(int index, long durationMs) {
      long nowMs = SystemClock.elapsedRealtime();
      // Succeeds at once if the track is already blacklisted. Otherwise it needs at least one
      // other track that is still usable. Example: with three tracks where 1 and 2 are
      // blacklisted, blacklist(0) returns false, and a single-track selection can never blacklist
      // its only track.
      boolean canBlacklist = this.isBlacklisted(index, nowMs);

      for (int i = 0; i < this.length && !canBlacklist; ++i) {
         canBlacklist = i != index ? !this.isBlacklisted(i, nowMs) : false;
      }

      if (!canBlacklist) {
         return false;
      } else {
         long[] until = this.blacklistUntil;
         long endMs = nowMs + durationMs;
         int sdkInt = Constants.SDK_INT;
         // Saturates at Long.MAX_VALUE when the addition overflows
         until[index] = Math.max(until[index], ((durationMs ^ endMs) & (nowMs ^ endMs)) < 0L ? Long.MAX_VALUE : endMs);
         return true;
      }
   }

   @Override
   public void enable() {
   }

   @Override
   public void disable() {
   }

   @Override
   public void onPlaybackSpeed(float playbackSpeed) {
   }

   @Override
   public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
      // By default the whole queue is kept.
      return queue.size();
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         BaseTrackSelection selection = (BaseTrackSelection)other;
         // The group is compared by reference, not equals, which matches the identity hash used in
         // hashCode. Exact class equality keeps different subclasses from ever being equal.
         return this.trackGroup == selection.trackGroup && Arrays.equals(this.formatIndices, selection.formatIndices);
      } else {
         return false;
      }
   }

   @Override
   public final Format getFormat(int index) {
      return this.formats[index];
   }

   @Override
   public final int getIndexInTrackGroup(int index) {
      return this.formatIndices[index];
   }

   @Override
   public final int getSelectedIndexInTrackGroup() {
      // getSelectedIndex is a position inside this selection, and it is mapped here to the track's
      // index in the group.
      return this.formatIndices[this.getSelectedIndex()];
   }

   @Override
   public final Format getSelectedFormat() {
      return this.formats[this.getSelectedIndex()];
   }

   @Override
   public final TrackGroup getTrackGroup() {
      return this.trackGroup;
   }

   @Override
   public final int hashCode() {
      int hash = this.hashCodeCache;
      // Zero means the hash isn't computed yet, so a hash that really equals 0 is recomputed on
      // each call with the same result.
      if (hash == 0) {
         hash = System.identityHashCode(this.trackGroup);
         this.hashCodeCache = Arrays.hashCode(this.formatIndices) + hash * 31;
      }

      return this.hashCodeCache;
   }

   @Override
   public final int indexOf(int indexInTrackGroup) {
      // Linear search from selection position to group index. It returns -1 when the group track
      // is not part of this selection.
      for (int i = 0; i < this.length; ++i) {
         if (this.formatIndices[i] == indexInTrackGroup) {
            return i;
         }
      }

      return -1;
   }

   public final int indexOf(Format format) {
      for (int i = 0; i < this.length; ++i) {
         // Compares by reference, so an equal but different Format object is not found.
         if (this.formats[i] == format) {
            return i;
         }
      }

      return -1;
   }

   @Override
   public final boolean isBlacklisted(int index, long nowMs) {
      boolean blacklisted;
      if (this.blacklistUntil[index] > nowMs) {
         blacklisted = true;
      } else {
         blacklisted = false;
      }

      return blacklisted;
   }

   @Override
   public final int length() {
      return this.formatIndices.length;
   }
}
