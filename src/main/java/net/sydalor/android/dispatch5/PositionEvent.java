/*
 * Reports one position-related change for a PlayerTarget, together with an int index captured at
 * construction. Kind 0 notifies a timeline change and any other kind a play-when-ready change.
 * Both paths hand the target, the index and the casted EventBus2.Event2 to a static Dispatcher
 * method.
 */
package net.sydalor.android.dispatch5;

import net.sydalor.android.core.Dispatcher;
import net.sydalor.android.core.EventBus2;
import net.sydalor.android.core.PlayerTarget;
import net.sydalor.android.util.ListenerRegistry;

public final class PositionEvent implements ListenerRegistry.Listener {
    public final int kind;
    public final PlayerTarget target;
    public final int index;

    public PositionEvent(PlayerTarget target, int index, int type) {
        this.kind = type;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object event) {
        // Every kind except 0 takes the play-when-ready path, so a wrong kind silently reports the
        // wrong change.
        switch (this.kind) {
            case 0: {
                int index = this.index;
                EventBus2.Event2 value = (EventBus2.Event2) event;
                Dispatcher.notifyTimelineChanged(this.target, index, value);
                return;
            }
            default: {
                int index = this.index;
                EventBus2.Event2 value = (EventBus2.Event2) event;
                Dispatcher.notifyPlayWhenReadyChanged(this.target, index, value);
                return;
            }
        }
    }
}
