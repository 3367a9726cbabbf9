/*
 * Packs several no-op or identity callbacks into one class, keyed by a kind fixed at construction.
 * As a chunk iterator it is already at its end, and as a speed provider it keeps normal speed with
 * no changes. As a stable-id lookup it maps ids to themselves. queryFrom and get switch on kind:
 * the first extracts a threeten date, time or zone from an accessor, and the second returns one
 * measurement setting read through static zz accessors.
 */
package net.sydalor.android.bridge;

import androidx.media3.common.C;
import androidx.media3.common.audio.SpeedProvider;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.recyclerview.widget.StableIdStorage;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpl;
import com.google.android.gms.internal.measurement.zzpr;
import com.google.android.gms.internal.measurement.zzqd;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzqv;
import com.google.android.gms.internal.measurement.zzre;
import com.google.android.gms.internal.measurement.zzrh;
import com.google.android.gms.internal.measurement.zzrn;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.stats.zzd;

import java.util.List;
import java.util.NoSuchElementException;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;
import org.threeten.bp.OffsetTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

public final class TimeQuery implements ValueSupplier, TemporalQuery, MediaChunkIterator, zzd, SpeedProvider,
        StableIdStorage.StableIdLookup {
    /**
     * Shared instances for kinds 0 to 16; get has a separate branch for each of kinds 0 to 15, and
     * kind 16 takes its default.
     */
    public static final TimeQuery KIND_0 = new TimeQuery(0);
    public static final TimeQuery KIND_1 = new TimeQuery(1);
    public static final TimeQuery KIND_2 = new TimeQuery(2);
    public static final TimeQuery KIND_3 = new TimeQuery(3);
    public static final TimeQuery KIND_4 = new TimeQuery(4);
    public static final TimeQuery KIND_5 = new TimeQuery(5);
    public static final TimeQuery KIND_6 = new TimeQuery(6);
    public static final TimeQuery KIND_7 = new TimeQuery(7);
    public static final TimeQuery KIND_8 = new TimeQuery(8);
    public static final TimeQuery KIND_9 = new TimeQuery(9);
    public static final TimeQuery KIND_10 = new TimeQuery(10);
    public static final TimeQuery KIND_11 = new TimeQuery(11);
    public static final TimeQuery KIND_12 = new TimeQuery(12);
    public static final TimeQuery KIND_13 = new TimeQuery(13);
    public static final TimeQuery KIND_14 = new TimeQuery(14);
    public static final TimeQuery KIND_15 = new TimeQuery(15);
    public static final TimeQuery KIND_16 = new TimeQuery(16);
    /**
     * Chooses the queryFrom and get branch; queryFrom cases start at 17, so all the shared
     * constants use its default branch.
     */
    public final int kind;

    public TimeQuery(int kind) {
        this.kind = kind;
    }

    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public long getChunkEndTimeUs() {
        // Throws because the iterator reports isEnded true and never advances, so there is no
        // current chunk to describe.
        throw new NoSuchElementException();
    }

    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public long getChunkStartTimeUs() {
        throw new NoSuchElementException();
    }

    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public DataSpec getDataSpec() {
        throw new NoSuchElementException();
    }

    @Override // androidx.media3.common.audio.SpeedProvider
    public long getNextSpeedChangeTimeUs(long timeUs) {
        // C.TIME_UNSET signals that no speed change follows timeUs.
        return C.TIME_UNSET;
    }

    @Override // androidx.media3.common.audio.SpeedProvider
    public float getSpeed(long timeUs) {
        // Constant normal speed for every timestamp.
        return 1.0f;
    }

    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public boolean isEnded() {
        // Ended from the start; together with next returning false, this behaves as an iterator
        // over no chunks.
        return true;
    }

    @Override // androidx.recyclerview.widget.StableIdStorage.StableIdLookup
    public long localToGlobal(long localId) {
        // Identity mapping: local id 42 is returned as global id 42.
        return localId;
    }

    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public boolean next() {
        // Never moves to a chunk, so the chunk getters stay unavailable.
        return false;
    }

    @Override // org.threeten.bp.temporal.TemporalQuery
    public Object queryFrom(TemporalAccessor temporalAccessor) {
        // Only instances built with a kind that has a case below reach it; kinds 21, 23 and
        // everything else try the NANO_OF_DAY branch.
        switch (kind) {
            case 17:
                return LocalDate.from(temporalAccessor);
            case 18:
                return Month.from(temporalAccessor);
            case 19:
                return OffsetTime.from(temporalAccessor);
            case 20:
                return ZoneId.from(temporalAccessor);
            case 22:
                // Chronology.from returns the accessor's chronology and falls back to ISO when
                // none is reported.
                return Chronology.from(temporalAccessor);
            case 24:
                // Returns only region-based zones: a zone such as Europe/Paris passes through,
                // while a fixed offset like +02:00 or an absent zone gives null.
                ZoneId zoneId = (ZoneId) temporalAccessor.query(TemporalQueries.zoneId());
                if (zoneId == null || (zoneId instanceof ZoneOffset)) {
                    return null;
                }
                return zoneId;
            case 25:
                // Passes this query to the accessor so that it decides the zone; a result that is
                // not a ZoneId throws ClassCastException.
                return (ZoneId) temporalAccessor.query(this);
            case 26:
                // Tries TemporalQueries.a first and consults TemporalQueries.e only when that
                // gives null, so the first non-null answer wins.
                ZoneId zoneId2 = (ZoneId) temporalAccessor.query(TemporalQueries.a);
                return zoneId2 != null ? zoneId2 : (ZoneId) temporalAccessor.query(TemporalQueries.e);
            default:
                // Rebuilds a LocalTime from nanoseconds since midnight, for example 3600000000000
                // gives 01:00. ofNanoOfDay rejects values outside one day, and unsupported
                // accessors give null.
                ChronoField chronoField = ChronoField.NANO_OF_DAY;
                if (temporalAccessor.isSupported(chronoField)) {
                    return LocalTime.ofNanoOfDay(temporalAccessor.getLong(chronoField));
                }
                return null;
        }
    }

    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public void reset() {
    }

    @Override // net.sydalor.android.bridge.ValueSupplier
    public Object get() {
        // Cases 0 to 14 read zzfy.a first, which initializes zzfy on first use, then box one
        // setting; cases 0 and 4 to 7 narrow it to int before boxing.
        switch (kind) {
            case 0:
                List flags = zzfy.a;
                Object valueOf = Integer.valueOf((int) zzpc.zzx());
                return valueOf;
            case 1:
                List flags2 = zzfy.a;
                Object valueOf2 = zzpc.zzY();
                return valueOf2;
            case 2:
                List flags3 = zzfy.a;
                Object valueOf3 = zzpc.zzD();
                return valueOf3;
            case 3:
                List flags4 = zzfy.a;
                Object valueOf4 = zzpc.zzab();
                return valueOf4;
            case 4:
                List flags5 = zzfy.a;
                Object valueOf5 = Integer.valueOf((int) zzpc.zzW());
                return valueOf5;
            case 5:
                List flags6 = zzfy.a;
                Object valueOf6 = Integer.valueOf((int) zzpc.zzv());
                return valueOf6;
            case 6:
                List flags7 = zzfy.a;
                Object valueOf7 = Integer.valueOf((int) zzpc.zzB());
                return valueOf7;
            case 7:
                List flags8 = zzfy.a;
                Object valueOf8 = Integer.valueOf((int) zzpc.zzai());
                return valueOf8;
            case 8:
                List flags9 = zzfy.a;
                Object valueOf9 = zzrn.zzb();
                return valueOf9;
            case 9:
                List flags10 = zzfy.a;
                Object valueOf10 = zzpr.zzb();
                return valueOf10;
            case 10:
                List flags11 = zzfy.a;
                Object valueOf11 = zzrh.zza();
                return valueOf11;
            case 11:
                List flags12 = zzfy.a;
                Object valueOf12 = zzqp.zzb();
                return valueOf12;
            case 12:
                List flags13 = zzfy.a;
                Object valueOf13 = zzqp.zzc();
                return valueOf13;
            case 13:
                List flags14 = zzfy.a;
                Object valueOf14 = zzpl.zza();
                return valueOf14;
            case 14:
                List flags15 = zzfy.a;
                Object valueOf15 = zzqv.zza();
                return valueOf15;
            case 15:
                // Kind 15 wraps zzqd.zza() in a new Boolean without reading zzfy.a first.
                Object valueOf16 = new Boolean(zzqd.zza());
                return valueOf16;
            default:
                // Kind 16 and any kind without a case arrive here; new Boolean makes a fresh
                // object on each call, so test results with equals.
                Object valueOf17 = new Boolean(zzre.zza());
                return valueOf17;
        }
    }
}
