/*
 * Carries two untyped objects and a long. On invoke, it casts the objects to the types one of
 * seven branches needs and then makes that branch's call. What first and second hold depends
 * entirely on kind, so the builder of an instance must pass objects matching the chosen branch. A
 * non-null object of the wrong type only surfaces as a ClassCastException when invoke runs.
 */
package net.sydalor.android.braze;

import bo.app.f4;
import bo.app.fd;
import bo.app.hd;
import bo.app.id;
import bo.app.jd;
import bo.app.t9;

import com.braze.Braze;
import com.braze.models.Banner;
import com.welredor.android.internal.FunctionQueueSyntax;
import com.welredor.android.internal.VideoTrackerSyntax;
import com.welredor.android.internal.VideoTrackerSyntax$DefaultImpls$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.sydalor.android.welredor3.WelredorEventAction;

public final class MultiArgCall implements Function0 {
    public final int $kind;
    public final Object $first;
    public final long $longValue;
    public final Object $second;

    /**
     * Both constructors fill the same fields and differ only in where the long sits in the
     * parameter list, so either argument order works at the call site.
     */
    public MultiArgCall(Object first, Object second, long longValue, int kind) {
        this.$kind = kind;
        this.$first = first;
        this.$second = second;
        this.$longValue = longValue;
    }

    public MultiArgCall(Object first, long longValue, Object second, int kind) {
        this.$kind = kind;
        this.$first = first;
        this.$longValue = longValue;
        this.$second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.$kind;
        Object second = this.$second;
        Object first = this.$first;
        switch (kind) {
            case 0:
                return Braze.Z2((Braze) first, (String) second, this.$longValue);
            case 1:
                // Here both objects must be id instances. In case 3 the id type is instead
                // expected as second, with hd as first.
                return f4.a((id) first, this.$longValue, (id) second);
            case 2:
                return fd.a((id) first, this.$longValue, (t9) second);
            case 3:
                // Same target name as case 2, but a different overload: the argument types and
                // their order decide which one runs.
                return fd.a((hd) first, (id) second, this.$longValue);
            case 4:
                return id.a((id) first, (jd) second, this.$longValue);
            case 5:
                // second is cast to Long, so unlike the primitive longValue it may be null here.
                return bo.app.q.a((Banner) first, this.$longValue, (Long) second);
            default:
                // The default case queues a WelredorEventAction on $first instead of running it
                // now, and returns Unit. $first must be a VideoTrackerSyntax.
                FunctionQueueSyntax functionQueueSyntax = (VideoTrackerSyntax) first;
                functionQueueSyntax.queueFunction(new WelredorEventAction(functionQueueSyntax, (VideoTrackerSyntax$DefaultImpls$1) second, this.$longValue, 1));
                // Returns Unit right after queueing, so the caller gets no result from the queued
                // action itself.
                return Unit.INSTANCE;
        }
    }
}
