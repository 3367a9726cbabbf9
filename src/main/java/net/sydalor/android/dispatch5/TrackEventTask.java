/*
 * Runnable that forwards one format-related event for a media period to outer.player.listener.
 * Kind 0 reports a downstream format change and any other kind an upstream discard. Both pass the
 * window index and MediaPeriodId unpacked from args, plus the stored LoadData.
 */
package net.sydalor.android.dispatch5;

import android.util.Pair;

import net.sydalor.android.core.SourceRegistry;
import net.sydalor.android.source.LoadData;
import net.sydalor.android.source.MediaEventListener;
import net.sydalor.android.source.MediaSourceEvents;

public final class TrackEventTask implements Runnable {
    public final int eventType;
    public final SourceRegistry.ListenerBinding outer;
    public final Pair args;
    public final LoadData target;

    public TrackEventTask(SourceRegistry.ListenerBinding owner, Pair bundles, LoadData notice, int type) {
        eventType = type;
        this.outer = owner;
        this.args = bundles;
        this.target = notice;
    }

    @Override
    public final void run() {
        switch (eventType) {
            case 0: {
                MediaEventListener listener = this.outer.player.listener;
                Pair pair = this.args;
                listener.onDownstreamFormatChanged((Integer) pair.first, (MediaSourceEvents.MediaPeriodId) pair.second, this.target);
                return;
            }
            default: {
                MediaEventListener listener = this.outer.player.listener;
                Pair pair = this.args;
                int index = (Integer) pair.first;
                MediaSourceEvents.MediaPeriodId periodId = (MediaSourceEvents.MediaPeriodId) pair.second;
                // getClass throws NullPointerException on a null period id, stopping the discard
                // before the listener sees it; the format-change branch has no such check.
                periodId.getClass();
                listener.onUpstreamDiscarded(index, periodId, this.target);
                return;
            }
        }
    }
}
