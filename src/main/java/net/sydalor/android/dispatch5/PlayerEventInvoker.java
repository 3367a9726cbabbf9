/*
 * Adapts a single PlayerTarget to the ListenerRegistry callback shape. Each invoke casts the event
 * to EventBus2.Event2 and hands the target and that event to one static Dispatcher notifier chosen
 * by kind. Different instances can share one target while each reports a different player
 * property.
 */
package net.sydalor.android.dispatch5;

import net.sydalor.android.core.Dispatcher;
import net.sydalor.android.core.EventBus2;
import net.sydalor.android.core.PlayerTarget;
import net.sydalor.android.util.ListenerRegistry;

public final class PlayerEventInvoker implements ListenerRegistry.Listener {
    public final int kind;
    public final PlayerTarget target;

    public PlayerEventInvoker(PlayerTarget owner, int type) {
        this.kind = type;
        this.target = owner;
    }

    @Override
    public final void invoke(Object event) {
        int kind = this.kind;
        PlayerTarget target = this.target;
        EventBus2.Event2 value = (EventBus2.Event2) event;
        // Kinds 0 to 7 map to player error changed, player error, tracks, loading, player state,
        // playback state, suppression reason and is-playing, in that order. Any other kind, 8 or
        // otherwise, notifies a playback parameters change.
        switch (kind) {
            case 0:
                Dispatcher.notifyPlayerErrorChanged(target, value);
                return;
            case 1:
                Dispatcher.notifyPlayerError(target, value);
                return;
            case 2:
                Dispatcher.notifyTracksChanged(target, value);
                return;
            case 3:
                Dispatcher.notifyLoadingChanged(target, value);
                return;
            case 4:
                Dispatcher.notifyPlayerStateChanged(target, value);
                return;
            case 5:
                Dispatcher.notifyPlaybackStateChanged(target, value);
                return;
            case 6:
                Dispatcher.notifySuppressionReasonChanged(target, value);
                return;
            case 7:
                Dispatcher.notifyIsPlayingChanged(target, value);
                return;
            default:
                Dispatcher.notifyPlaybackParametersChanged(target, value);
                return;
        }
    }
}
