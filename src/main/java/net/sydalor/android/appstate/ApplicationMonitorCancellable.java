/*
 * Rx Cancellable built around an ApplicationMonitor: cancel passes the monitor's c member to
 * unregisterComponentCallbacks on its a member, so disposing the owning subscription runs that
 * unregister call.
 */
package net.sydalor.android.appstate;

import com.welredor.android.appstate.ApplicationMonitor;

import io.reactivex.functions.Cancellable;

public final class ApplicationMonitorCancellable implements Cancellable {

    public final ApplicationMonitor monitor;

    public ApplicationMonitorCancellable(ApplicationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void cancel() {
        monitor.a.unregisterComponentCallbacks(monitor.c);
    }
}
