/*
 * Returns firstDate minus secondDate in the given unit, so a later first date gives a positive
 * result.
 */
package com.velsarix.android.extensions;

import java.util.Date;
import java.util.concurrent.TimeUnit;


public abstract class DateUtils2 {
    public static final long timeDifference(Date firstDate, TimeUnit unit, Date secondDate) {
        long difference = firstDate.getTime() - secondDate.getTime();
        TimeUnit millis = TimeUnit.MILLISECONDS;

        switch (unit) {
            case NANOSECONDS:
                // toNanos and toMicros saturate at Long.MAX_VALUE or Long.MIN_VALUE on overflow
                // instead of wrapping.
                return millis.toNanos(difference);
            case MICROSECONDS:
                return millis.toMicros(difference);
            case MILLISECONDS:
                break;
            case SECONDS:
                // Integer division truncates toward zero. A 1999 ms gap gives 1 second, and -1999
                // ms gives -1.
                difference /= 1000L;
                break;
            case MINUTES:
                return difference / 60000L;
            case HOURS:
                return difference / 3600000L;
            case DAYS:
                return difference / 86400000L;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        return difference;
    }
}
