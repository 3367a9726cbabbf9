/*
 * Receives device-suggestion callbacks as a zzag and forwards each one through the ListenerHolder,
 * wrapping the result in a notifier that calls the matching DeviceSuggestionsCallback method.
 */
package net.sydalor.android.cast;

import com.google.android.gms.cast.framework.devicesuggestions.DeviceSuggestionResult;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.cast.zzag;
import com.google.android.gms.internal.cast.zzav;

public final class DeviceSuggestionDispatcher extends zzag {
    public final ListenerHolder listenerHolder;

    public DeviceSuggestionDispatcher(zzav zzav, ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void zzb(DeviceSuggestionResult deviceSuggestionResult) {
        // Each call builds a new notifier, so every delivery carries only its own suggestion.
        listenerHolder.notifyListener(new DeviceSuggestionReceivedNotifier(this, deviceSuggestionResult));
    }

    @Override
    public final void zzc(DeviceSuggestionResult deviceSuggestionResult) {
        listenerHolder.notifyListener(new DeviceSuggestionExpiredNotifier(this, deviceSuggestionResult));
    }
}
