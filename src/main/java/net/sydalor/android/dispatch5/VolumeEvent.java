/*
 * Uses one float in two unrelated roles chosen by kind. As an event it reports a volume change:
 * kind 0 goes through the dispatcher and any other kind to a Player.Listener. As a Compose
 * MarqueeSpacing it turns the float into a pixel spacing. The value is fixed at construction.
 */
package net.sydalor.android.dispatch5;

import androidx.compose.foundation.MarqueeSpacing;
import androidx.compose.ui.unit.Density;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import net.sydalor.android.core.Dispatcher;
import net.sydalor.android.core.EventBus2;
import net.sydalor.android.math.DensityRounder;
import net.sydalor.android.util.ListenerRegistry;

public final class VolumeEvent implements ListenerRegistry.Listener, ListenerSet.Event, MarqueeSpacing {
    public final int kind;
    public final float volume;

    public VolumeEvent(float volume, int type) {
        this.kind = type;
        this.volume = volume;
    }

    @Override
    public final int calculateSpacing(Density context, int count, int min) {
        int v2;
        // Kind 2 converts the float directly with context.roundToPx_0680j_4. Kinds 0, 1 and all
        // others scale it by min instead, so 0.5 with min 300 yields 150.
        switch (this.kind) {
            case 2: {
                int index2 = context.roundToPx_0680j_4(this.volume);
                v2 = index2;
                break;
            }
            default: {
                int index = DensityRounder.roundToInt(this.volume * min);
                v2 = index;
                break;
            }
        }
        return v2;
    }

    @Override
    public void invoke(Object event) {
        int kind = this.kind;
        float volume = this.volume;
        // Kind 2 has no branch of its own here, so it is delivered to a Player.Listener like every
        // kind except 0.
        switch (kind) {
            case 0:
                Dispatcher.notifyVolumeChanged(volume, (EventBus2.Event2) event);
                return;
            default: {
                ((Player.Listener) event).onVolumeChanged(volume);
                return;
            }
        }
    }
}
