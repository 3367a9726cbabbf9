/*
 * Delivers one device-volume change, a volume level and a muted flag, to whichever listener type
 * the kind selects. Kind 0 expects an EventBus2.Event2 and goes through the dispatcher's
 * audio-focus delegate. Any other kind expects a media3 Player.Listener and calls its
 * onDeviceVolumeChanged directly. Both fields are fixed at construction, so one instance can be
 * replayed to many listeners with the same values.
 */
package net.sydalor.android.dispatch5;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import net.sydalor.android.core.Dispatcher;
import net.sydalor.android.core.EventBus2;
import net.sydalor.android.util.ListenerRegistry;

public final class DeviceVolumeEvent implements ListenerRegistry.Listener, ListenerSet.Event {
    public final int kind;
    public final int deviceVolume;
    public final boolean muted;

    public DeviceVolumeEvent(int deviceVolume, boolean muted, int type) {
        this.kind = type;
        this.deviceVolume = deviceVolume;
        this.muted = muted;
    }

    @Override
    public final void invoke(Object event) {
        switch (this.kind) {
            case 0: {
                boolean muted = this.muted;
                EventBus2.Event2 value = (EventBus2.Event2) event;
                Dispatcher.AudioFocusDelegate.notifyDeviceVolumeChanged(this.deviceVolume, muted, value);
                return;
            }
            // Negative kinds and kinds above 0 all reach this branch, so the caller must pair such
            // kinds with Player.Listener targets.
            default: {
                boolean muted = this.muted;
                ((Player.Listener) event).onDeviceVolumeChanged(this.deviceVolume, muted);
                return;
            }
        }
    }
}
