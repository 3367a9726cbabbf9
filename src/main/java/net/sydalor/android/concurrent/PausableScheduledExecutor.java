/*
 * Exposes a pausable executor and a scheduled executor as one scheduled service by handing both to
 * DelegatingScheduledExecutor. The pause state is not tracked here: isPaused, pause and resume all
 * forward to the pausable executor given at construction. Of the scheduling methods overridden
 * here, only the two repeating ones, fixed-rate and fixed-delay, are refused outright.
 */
package net.sydalor.android.concurrent;

import com.google.firebase.concurrent.PausableExecutorService;
import com.google.firebase.concurrent.PausableScheduledExecutorService;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PausableScheduledExecutor extends DelegatingScheduledExecutor implements PausableScheduledExecutorService {

    /**
     * The same instance that is passed to the superclass, kept in a field so the three pause-state
     * methods can reach it.
     */
    public final PausableExecutorService executor;

    public PausableScheduledExecutor(PausableExecutorService pausableExecutorService, ScheduledExecutorService scheduledExecutorService) {
        super(pausableExecutorService, scheduledExecutorService);
        this.executor = pausableExecutorService;
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        // Repeating schedules are not offered; callers get UnsupportedOperationException whatever
        // the delay, period or unit.
        throw new UnsupportedOperationException();
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        // Same rule as the fixed-rate form: any call fails, so callers must reschedule one-shot
        // tasks themselves if they need repetition.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isPaused() {
        return this.executor.isPaused();
    }

    @Override
    public final void pause() {
        this.executor.pause();
    }

    @Override
    public final void resume() {
        this.executor.resume();
    }
}
