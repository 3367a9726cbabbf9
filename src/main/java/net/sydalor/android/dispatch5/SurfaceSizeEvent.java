/*
 * Delivers one surface size change, a width and a height, to the listener type chosen by kind.
 * Kind 0 goes through the dispatcher with an EventBus2.Event2 target. Every other kind calls
 * onSurfaceSizeChanged on a media3 Player.Listener. The values are fixed at construction, so one
 * instance can be replayed to several listeners.
 */
package net.sydalor.android.dispatch5;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import net.sydalor.android.core.Dispatcher;
import net.sydalor.android.core.EventBus2;
import net.sydalor.android.util.ListenerRegistry;

public final class SurfaceSizeEvent implements ListenerRegistry.Listener, ListenerSet.Event {
    public final int kind;
    public final int width;
    public final int height;

    public SurfaceSizeEvent(int width, int height, int type) {
        this.kind = type;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object event) {
        switch (this.kind) {
            case 0: {
                int height = this.height;
                EventBus2.Event2 value = (EventBus2.Event2) event;
                Dispatcher.notifySurfaceSizeChanged(this.width, height, value);
                return;
            }
            // Any kind but 0 reaches here, so the event must be a Player.Listener or the cast
            // throws.
            default: {
                int height = this.height;
                ((Player.Listener) event).onSurfaceSizeChanged(this.width, height);
                return;
            }
        }
    }
}
