/*
 * Runnable that forwards one DRM key or session event to the listener reached through
 * outer.player.listener. The eventType chooses one of four callbacks. args pairs an Integer window
 * index with a MediaPeriodId, and each branch unpacks the pair. The listener is looked up when run
 * executes, not when the task is built.
 */
package net.sydalor.android.dispatch5;

import android.util.Pair;

import net.sydalor.android.core.SourceRegistry;
import net.sydalor.android.drm.Outcome;
import net.sydalor.android.source.MediaSourceEvents;

public final class FrameEventTask implements Runnable {
    public final int eventType;
    public final SourceRegistry.ListenerBinding outer;
    public final Pair args;

    public FrameEventTask(SourceRegistry.ListenerBinding owner, Pair bundles, int type) {
        eventType = type;
        this.outer = owner;
        this.args = bundles;
    }

    @Override
    public final void run() {
        // 0 reports keys loaded, 1 keys removed and 2 keys restored; any other value reports the
        // session as released.
        switch (eventType) {
            case 0: {
                Outcome listener = this.outer.player.listener;
                Pair pair = this.args;
                listener.onKeysLoaded((Integer) pair.first, (MediaSourceEvents.MediaPeriodId) pair.second);
                return;
            }
            case 1: {
                Outcome listener = this.outer.player.listener;
                Pair pair = this.args;
                // The index is unboxed here, so a null first element throws NullPointerException
                // before the listener is reached.
                listener.onKeysRemoved(((Integer) pair.first).intValue(), (MediaSourceEvents.MediaPeriodId) pair.second);
                return;
            }
            case 2: {
                Outcome listener = this.outer.player.listener;
                Pair pair = this.args;
                listener.onKeysRestored((Integer) pair.first, (MediaSourceEvents.MediaPeriodId) pair.second);
                return;
            }
            default: {
                Outcome listener = this.outer.player.listener;
                Pair pair = this.args;
                listener.onSessionReleased((Integer) pair.first, (MediaSourceEvents.MediaPeriodId) pair.second);
                return;
            }
        }
    }
}
