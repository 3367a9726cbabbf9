/*
 * Runnable that delivers one load lifecycle event to the listener at outer.player.listener. It
 * passes the window index and MediaPeriodId unpacked from args, plus the period info and load
 * data. The eventType picks the started, completed or canceled callback, and everything is fixed
 * at construction so the task can run later.
 */
package net.sydalor.android.dispatch5;

import android.util.Pair;

import net.sydalor.android.core.SourceRegistry;
import net.sydalor.android.source.LoadData;
import net.sydalor.android.source.MediaEventListener;
import net.sydalor.android.source.MediaPeriodInfo;
import net.sydalor.android.source.MediaSourceEvents;

public final class MediaEventTask implements Runnable {
    public final int eventType;
    public final SourceRegistry.ListenerBinding outer;
    public final Pair args;
    public final MediaPeriodInfo mediaPeriod;
    public final LoadData loadData;

    public MediaEventTask(SourceRegistry.ListenerBinding owner, Pair bundles, MediaPeriodInfo info, LoadData notice, int type) {
        eventType = type;
        this.outer = owner;
        this.args = bundles;
        this.mediaPeriod = info;
        this.loadData = notice;
    }

    @Override
    public final void run() {
        // 0 means load started and 1 load completed; any other value, negative ones included,
        // reports a canceled load.
        switch (this.eventType) {
            case 0: {
                MediaEventListener listener = this.outer.player.listener;
                Pair pair = this.args;
                // Unboxing with intValue throws NullPointerException if the pair's first element
                // is null.
                listener.onLoadStarted(((Integer) pair.first).intValue(), (MediaSourceEvents.MediaPeriodId) pair.second, this.mediaPeriod, this.loadData);
                return;
            }
            case 1: {
                MediaEventListener listener = this.outer.player.listener;
                Pair pair = this.args;
                listener.onLoadCompleted(((Integer) pair.first).intValue(), (MediaSourceEvents.MediaPeriodId) pair.second, this.mediaPeriod, this.loadData);
                return;
            }
            default: {
                MediaEventListener listener = this.outer.player.listener;
                Pair pair = this.args;
                listener.onLoadCanceled((Integer) pair.first, (MediaSourceEvents.MediaPeriodId) pair.second, this.mediaPeriod, this.loadData);
                return;
            }
        }
    }
}
