/*
 * Rx Action that pauses the captured ApplicationStateTrackerImpl each time it runs, on whichever
 * thread the Rx chain invokes it.
 */
package net.sydalor.android.appstate;

import com.welredor.android.appstate.ApplicationStateTrackerImpl;

import io.reactivex.functions.Action;

public final class TrackerPauseAction implements Action {

    public final int kind;
    public final ApplicationStateTrackerImpl tracker;

    public TrackerPauseAction(ApplicationStateTrackerImpl tracker, int kind){
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // Both branches call pause, so every kind value, including negatives, gives the same
        // result.
        switch (kind) {
            case 0:
                tracker.pause();
                return;
            default:
                tracker.pause();
                return;
        }
    }
}
