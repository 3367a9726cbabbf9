/*
 * Carries one cue list to one of two kinds of listener, chosen by the kind passed at construction.
 * invoke routes kind 0 through the dispatcher's cue notification with an EventBus2.Event2 target,
 * and routes every other kind to a media3 Player.Listener's onCues.
 */
package net.sydalor.android.dispatch5;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

import net.sydalor.android.core.Dispatcher;
import net.sydalor.android.core.EventBus2;
import net.sydalor.android.util.ListenerRegistry;

public final class CuesEvent implements ListenerRegistry.Listener, ListenerSet.Event {
    public final int kind;
    public final List cues;

    public CuesEvent(List cues, int type) {
        this.kind = type;
        this.cues = cues;
    }

    @Override
    public final void invoke(Object event) {
        List cues = this.cues;
        switch (this.kind) {
            case 0:
                Dispatcher.AudioFocusDelegate.notifyCues(cues, (EventBus2.Event2) event);
                return;
            // Every kind except 0 lands here, so the event object must be a Player.Listener or the
            // cast throws ClassCastException.
            default:
                ((Player.Listener) event).onCues(cues);
                return;
        }
    }
}
