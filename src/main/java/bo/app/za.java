/*
 * A session type that, when created without arguments, gets a fresh random UUID as its id, the
 * current time in seconds as its start, no end time and an unsealed state. Its toString lists
 * these fields together with the duration from the inherited c().
 */
package bo.app;

import com.braze.support.DateTimeUtils;

import java.util.UUID;

public final class za extends we {
    public za(ye sessionId, double startTime, Double endTime, boolean isSealed) {
        super(sessionId, startTime, endTime, isSealed);
    }

    public za() {
        super(new ye(UUID.randomUUID()), DateTimeUtils.nowInSecondsPrecise(), null, false);
    }

    @Override
    public final Double d() {
        // Returns the end time, which is null for a session built by the no-argument constructor.
        return this.c;
    }

    @Override
    public final String toString() {
        ye sessionId = this.a;
        double startTime = this.b;
        Double endTime = this.c;
        boolean isSealed = this.d;
        // The duration is read once, while building the string, so it reflects the state at that
        // moment.
        long duration = c();
        return net.sydalor.android.l5.a_2.k(new StringBuilder("\nMutableSession(sessionId=").append(sessionId).append(", startTime=").append(startTime).append(", endTime=").append(endTime).append(", isSealed=").append(isSealed), ", duration=", duration, ")");
    }
}
