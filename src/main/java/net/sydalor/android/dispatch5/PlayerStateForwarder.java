/*
 * Bridges media source state changes to the player session's message loop. Each change sends empty
 * message 22 to the session's eventSink, so neither the source nor the timeline travels with the
 * signal.
 */
package net.sydalor.android.dispatch5;

import net.sydalor.android.core.PlayerSession;
import net.sydalor.android.core.SourceRegistry;
import net.sydalor.android.core.Timeline2;
import net.sydalor.android.source.MediaSourceEvents;

public final class PlayerStateForwarder implements MediaSourceEvents.Listener {
    public final SourceRegistry owner;

    public PlayerStateForwarder(SourceRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onPlayerStateChanged(MediaSourceEvents bundle, Timeline2 timeline) {
        ((PlayerSession) this.owner.session).eventSink.sendEmptyMessage(22);
    }
}
