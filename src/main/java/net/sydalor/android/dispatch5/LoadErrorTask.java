/*
 * Runnable that carries one load error down one of three listener routes. The eventType decides
 * how the untyped owner, pair, mediaPeriod and loadData fields are cast. The error and wasCanceled
 * values pass unchanged on every route.
 */
package net.sydalor.android.dispatch5;

import android.util.Pair;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

import java.io.IOException;

import net.sydalor.android.bridge.LoadEventForwarder;
import net.sydalor.android.core.SourceRegistry;
import net.sydalor.android.source.LoadData;
import net.sydalor.android.source.MediaEventListener;
import net.sydalor.android.source.MediaPeriodInfo;
import net.sydalor.android.source.MediaSourceEvents;

public final class LoadErrorTask implements Runnable {
    public final int eventType;
    public final Object mediaPeriod;
    public final Object loadData;
    public final IOException error;
    public final boolean wasCanceled;
    public final Object owner;
    public final Object pair;

    /**
     * The arguments are stored by position: the second goes to pair, the third to mediaPeriod and
     * the fourth to loadData. Each caller must therefore pass objects whose types match the casts
     * in its eventType branch, or run throws ClassCastException.
     */
    public LoadErrorTask(Object owner, Object uri, Object dataSpec, Object loadEventInfo, IOException error, boolean counters, int type) {
        eventType = type;
        this.owner = owner;
        this.pair = uri;
        this.mediaPeriod = dataSpec;
        this.loadData = loadEventInfo;
        this.error = error;
        this.wasCanceled = counters;
    }

    @Override
    public final void run() {
        // Type 0 uses this module's ListenerBinding with a Pair of Integer and MediaPeriodId. Type
        // 1 uses a PeriodKey. Any other type uses media3's LoadEventInfo, MediaLoadData and
        // MediaSource.MediaPeriodId.
        switch (eventType) {
            case 0: {
                SourceRegistry.ListenerBinding binding = (SourceRegistry.ListenerBinding) owner;
                Pair pair = (Pair) this.pair;
                MediaPeriodInfo info = (MediaPeriodInfo) mediaPeriod;
                LoadData data = (LoadData) loadData;
                binding.player.listener.onLoadError(((Integer) pair.first).intValue(), (MediaSourceEvents.MediaPeriodId) pair.second, info, data, error, wasCanceled);
                return;
            }
            case 1: {
                // On this route pair holds the listener itself, and the window index and period id
                // come from the key instead of a Pair.
                MediaEventListener.PeriodKey key = (MediaEventListener.PeriodKey) owner;
                MediaEventListener listener = (MediaEventListener) pair;
                MediaPeriodInfo info = (MediaPeriodInfo) mediaPeriod;
                LoadData data = (LoadData) loadData;
                listener.onLoadError(key.windowIndex, key.mediaPeriodId, info, data, error, wasCanceled);
                return;
            }
            default: {
                LoadEventForwarder source = (LoadEventForwarder) owner;
                Pair pair = (Pair) this.pair;
                LoadEventInfo info = (LoadEventInfo) mediaPeriod;
                MediaLoadData data = (MediaLoadData) loadData;
                // The media3 route reaches its listener through the forwarder's
                // owner.eventListener rather than through a player binding.
                source.owner.eventListener.onLoadError((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, info, data, error, wasCanceled);
                return;
            }
        }
    }
}
