/*
 * Converts media3, Guava and Android objects for a caller that holds a single Function, and the
 * int chosen at construction picks which conversion apply performs. Most cases come in pairs: one
 * flag turns a type into a Bundle and another rebuilds it from one. Other cases read a field, a
 * list of track types or an iterator from the input. The input must be of the type the chosen case
 * casts to, or apply throws ClassCastException.
 */
package net.sydalor.android.bundles;

import android.os.Bundle;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.base.Function;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Table;
import com.google.common.collect.Tables;

import java.util.Collection;
import java.util.Map;

public final class BundleConverterFunction implements Function {

    /**
     * Fixed at construction; 0 to 28 select the cases below, and any other value falls to the
     * default, which serializes a DefaultTrackSelector.SelectionOverride.
     */
    public final int flags;

    public BundleConverterFunction(int flags) {
        this.flags = flags;
    }

    // Each value of flags selects a different conversion.
    @Override
    public final Object apply(Object obj) {
        switch(flags) {
            case 0:
                return ((Cue) obj).toSerializableBundle();
            case 1:
                long startTimeUs = ((CuesWithTiming) obj).startTimeUs;
                // -9223372036854775807 is media3's unset-time value, so an unset start reads as 0
                // while a real start such as 5000 passes through as 5000.
                return startTimeUs == -9223372036854775807L ? 0L : startTimeUs;
            case 2:
                return ((Extractor) obj).getUnderlyingImplementation().getClass().getSimpleName();
            case 3:
                return ((MediaPeriod) obj).getTrackGroups().getTrackTypes();
            case 4:
                TrackGroup group = (TrackGroup) obj;
                TrackGroupArray array = TrackGroupArray.EMPTY;
                return group.type;
            case 5:
                return ((TrackGroup) obj).toBundle();
            case 6:
                return TrackGroup.fromBundle((Bundle) obj);
            case 7:
                return ((Iterable) obj).iterator();
            case 8:
                return Multimaps.a((Collection) obj);
            case 9:
                Table.Cell cell = (Table.Cell) obj;
                // Column and row keys are passed in swapped order, so a cell at row r and column c
                // becomes an immutable cell at row c and column r with the same value.
                return Tables.immutableCell(cell.getColumnKey(), cell.getRowKey(), cell.getValue());
            case 10:
                return ((Map) obj).keySet().iterator();
            case 11:
                return ((Label) obj).toBundle();
            case 12:
                return Label.fromBundle((Bundle) obj);
            case 13:
                Label label = (Label) obj;
                int behavior = Format.CUE_REPLACEMENT_BEHAVIOR_MERGE;
                // Yields text such as "en: Subtitles" from the label's language and value.
                return label.language + ": " + label.value;
            case 14:
                return ((StreamKey) obj).toBundle();
            case 15:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 16:
                return StreamKey.fromBundle((Bundle) obj);
            case 17:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            case 18:
                return Timeline.Window.fromBundle((Bundle) obj);
            case 19:
                return Timeline.Period.fromBundle((Bundle) obj);
            case 20:
                return Format.fromBundle((Bundle) obj);
            case 21:
                return ((TrackSelectionOverride) obj).toBundle();
            case 22:
                return TrackSelectionOverride.fromBundle((Bundle) obj);
            case 23:
                return ((Tracks.Group) obj).toBundle();
            case 24:
                return Tracks.Group.fromBundle((Bundle) obj);
            case 25:
                // Unlike case 1, this returns the start time as stored, including the unset value.
                return ((CuesWithTiming) obj).startTimeUs;
            case 26:
                return ((CuesWithTiming) obj).durationUs;
            case 27:
                Pair pair = (Pair) obj;
                // Returns the lowest finite float, the negative of Float.MAX_VALUE, whatever pair
                // is given.
                return -3.4028235E38f;
            case 28:
                return ((TrackGroupArray) obj).toBundle();
            default:
                // Every flag not matched above lands here, so a wrong flag shows up as a
                // ClassCastException on this cast.
                return ((DefaultTrackSelector.SelectionOverride) obj).toBundle();
        }
    }
}
