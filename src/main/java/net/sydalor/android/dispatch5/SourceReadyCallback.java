/*
 * Serves two roles around one Dispatcher. As a PlayerSession callback it wraps each source-ready
 * change in a type-19 BroadcastTask and posts it to the dispatcher's eventHandler. That change is
 * therefore handled later, when the handler runs the task. As a registry listener it pushes the
 * dispatcher's current playerState into each event.
 */
package net.sydalor.android.dispatch5;

import net.sydalor.android.core.Dispatcher;
import net.sydalor.android.core.EventBus2;
import net.sydalor.android.core.PlayerSession;
import net.sydalor.android.tasks.BroadcastTask;
import net.sydalor.android.util.ListenerRegistry;

public final class SourceReadyCallback implements ListenerRegistry.Listener, PlayerSession.Callback {
    public final Dispatcher holder;

    public SourceReadyCallback(Dispatcher owner) {
        this.holder = owner;
    }

    @Override
    public void onSourceReady(PlayerSession.Change change) {
        Dispatcher dispatcher = this.holder;
        // Posting rather than calling directly keeps the broadcast off the caller's stack.
        dispatcher.eventHandler.post(new BroadcastTask(19, dispatcher, change));
    }

    @Override
    public void invoke(Object event) {
        ((EventBus2.Event2) event).onStateChanged(this.holder.playerState);
    }
}
