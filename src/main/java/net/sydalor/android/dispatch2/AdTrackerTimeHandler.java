/*
 * Adapts an AdTrackerImpl to a Kotlin one-argument callback. invoke unboxes the incoming value as
 * a Long, hands it to the tracker's a method and returns Unit.
 */
package net.sydalor.android.dispatch2;

import com.welredor.android.AdTrackerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdTrackerTimeHandler implements Function1 {
    public final int branch;
    public final AdTrackerImpl tracker;

    public AdTrackerTimeHandler(AdTrackerImpl tracker, int branch) {
        this.branch = branch;
        this.tracker = tracker;
    }

    private Object report(long time) {
        this.tracker.a(time);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value) {
        int branch = this.branch;
        // A null or non-Long value throws here, before the switch runs. Every branch value,
        // unknown ones included, reaches report.
        long time = (Long)value;
        Object result = null;
        switch(branch) {
            case 0:
                result = report(time);
                break;
            case 1:
                result = report(time);
                break;
            default:
                result = report(time);
                break;
        }
        return result;
    }
}
