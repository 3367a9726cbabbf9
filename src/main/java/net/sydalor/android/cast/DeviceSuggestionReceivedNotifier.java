/*
 * Carries one newly received DeviceSuggestionResult to a DeviceSuggestionsCallback through
 * ListenerHolder: notifyListener hands it to onDeviceSuggestionReceived, and when the holder
 * cannot deliver, onNotifyListenerFailed passes a fixed message to zzav.b.w instead.
 */
package net.sydalor.android.cast;

import com.google.android.gms.cast.framework.devicesuggestions.DeviceSuggestionResult;
import com.google.android.gms.cast.framework.devicesuggestions.DeviceSuggestionsCallback;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.cast.zzav;

public final class DeviceSuggestionReceivedNotifier implements ListenerHolder.Notifier<DeviceSuggestionsCallback> {

    public final DeviceSuggestionResult suggestion;

    public DeviceSuggestionReceivedNotifier(DeviceSuggestionDispatcher dispatcher, DeviceSuggestionResult suggestion) {
        // Only the suggestion is kept from the arguments.
        this.suggestion = suggestion;
    }

    @Override
    public final void notifyListener(DeviceSuggestionsCallback callback) {
        callback.onDeviceSuggestionReceived(suggestion);
    }

    @Override
    public final void onNotifyListenerFailed() {
        zzav.b.w("Failed to notify listener for onDeviceSuggestionReceived");
    }
}
