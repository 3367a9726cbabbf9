package net.sydalor.android.dispatch2;

import com.welredor.android.MediaTrackerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MediaTimeHandler implements Function1 {
    public final int branch;
    public final MediaTrackerImpl tracker;

    public MediaTimeHandler(MediaTrackerImpl tracker, int branch) {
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
