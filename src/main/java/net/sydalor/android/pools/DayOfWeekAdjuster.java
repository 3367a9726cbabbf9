/*
 * One class serving several roles chosen by kind. It is a threetenbp TemporalAdjuster for
 * day-of-week moves, a count/byte tally with a guarded decrement, a code lookup on numBytes, and a
 * zzea callback. When adjusting dates, count holds an ordinal or direction and numBytes holds an
 * ISO day value from 1 (Monday) to 7 (Sunday).
 */
package net.sydalor.android.pools;

import com.facebook.common.logging.FLog;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzbfq;
import com.google.android.gms.internal.ads.zzea;

import net.sydalor.android.collect.ConstantsHolder;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;

public final class DayOfWeekAdjuster implements TemporalAdjuster, zzea {
    public int count;
    public final int kind;
    public int numBytes;

    public DayOfWeekAdjuster(int i, int i2, int i3) {
        kind = i3;
        count = i;
        numBytes = i2;
    }

    /**
     * Always sets kind to 8 and ignores the zzbfq argument.
     */
    public DayOfWeekAdjuster(zzbfq zzbfq, int i, int i2) {
        kind = 8;
        count = i;
        numBytes = i2;
    }

    /**
     * count and numBytes stay 0.
     */
    public DayOfWeekAdjuster(int kind) {
        this.kind = kind;
    }

    /**
     * Both branches store the same values. Only kind 3 names the argument in its null check, and a
     * null on the other path still fails at getValue.
     */
    public DayOfWeekAdjuster(int i, DayOfWeek dayOfWeek, int kind) {
        this.kind = kind;
        switch(kind) {
            case 3:
                Jdk8Methods.requireNonNull(dayOfWeek, "dayOfWeek");
                count = i;
                numBytes = dayOfWeek.getValue();
                return;
            default:
                count = i;
                numBytes = dayOfWeek.getValue();
                return;
        }
    }

    /**
     * Refuses the change, logging through FLog.wtf and leaving both fields unchanged, when the
     * amount exceeds numBytes or count is not positive. For example, numBytes 100 and count 2
     * become 60 and 1 after decrement(40).
     */
    public final void decrement(int i) {
        int i2 = numBytes;
        if (i2 < i || count <= 0) {
            FLog.wtf("com.facebook.imagepipeline.memory.BasePool.Counter", "Unexpected decrement of %d. Current numBytes = %d, count = %d", Integer.valueOf(i), Integer.valueOf(numBytes), Integer.valueOf(count));
            return;
        }
        count--;
        numBytes = i2 - i;
    }

    @Override
    public final Temporal adjustInto(Temporal temporal) {
        switch(kind) {
            // Kind 2 finds the count-th occurrence of the day within the month. Non-negative
            // counts step forward from day 1; negative counts step back from the last day.
            case 2:
                int nth = this.numBytes;
                int i = this.count;
                Temporal temporal2;
                if (i >= 0) {
                    Temporal with = temporal.with(ChronoField.DAY_OF_MONTH, 1L);
                    // For example, count 2 and Tuesday (2) in a month starting on Thursday (4):
                    // (2-4+7)%7 gives 5 days to the first Tuesday, plus 7 more lands on day 13.
                    temporal2 = with.plus((i - 1L) * 7L + ((nth - with.get(ChronoField.DAY_OF_WEEK)) + 7) % 7, ChronoUnit.DAYS);
                } else {
                    ChronoField chronoField = ChronoField.DAY_OF_MONTH;
                    Temporal with2 = temporal.with(chronoField, temporal.range(chronoField).getMaximum());
                    // j is reduced to 0 or -6..-1 so the move is never forward. For example, a
                    // last day on Wednesday (3) with target Friday (5) gives j = 2, which becomes
                    // -5.
                    long j = nth - with2.get(ChronoField.DAY_OF_WEEK);
                    if (j == 0) {
                        nth = 0;
                    } else if (j <= 0) {
                        nth = (int) j;
                    } else {
                        nth = (int) (j - 7);
                    }
                    // Count -1 keeps the last occurrence, and each further step back subtracts 7
                    // days; count -2 subtracts 7.
                    temporal2 = with2.plus(nth - ((-i) - 1L) * 7L, ChronoUnit.DAYS);
                }
                return temporal2;
            default:
                // Other kinds move to the next (even count) or previous (odd count) matching day.
                // A count below 2 keeps a date already on that day; 2 or more moves a full week.
                // For example, going forward from Friday (5) to Wednesday (3) gives 7-2 = 5 days.
                int i2 = this.numBytes;
                int i3 = temporal.get(ChronoField.DAY_OF_WEEK);
                int i4 = this.count;
                if (i4 >= 2 || i3 != i2) {
                    if ((i4 & 1) == 0) {
                        int i5 = i3 - i2;
                        temporal = temporal.plus(i5 >= 0 ? 7 - i5 : -i5, ChronoUnit.DAYS);
                    } else {
                        int i6 = i2 - i3;
                        temporal = temporal.minus(i6 >= 0 ? 7 - i6 : -i6, ChronoUnit.DAYS);
                    }
                }
                return temporal;
        }
    }

    /**
     * Six specific numBytes values map to codes, and every other value, including 0, yields 0.
     */
    public final int getCodeValue() {
        int codeToReturn = 0;
        switch (this.numBytes) {
            case 2: {
                codeToReturn = 10;
                break;
            }
            case 5: {
                codeToReturn = 11;
                break;
            }
            case 22: {
                codeToReturn = 1073741824;
                break;
            }
            case 23: {
                codeToReturn = 15;
                break;
            }
            case 29: {
                codeToReturn = 12;
                break;
            }
            case 42: {
                codeToReturn = 16;
                break;
            }
        }
        return codeToReturn;
    }

    /**
     * A non-zzaz argument throws ClassCastException. count and numBytes are passed in that order.
     */
    @Override
    public final void zza(Object obj) {
        zzaz zzaz1 = (zzaz) obj;
        int i = ConstantsHolder.VALUE;
        zzaz1.zzu(count, numBytes);
    }
}
