/*
 * Telephony display-info callback that maps the override network type to a single network-type
 * code and passes it to one of two targets, chosen by kind. Both branches use the same rule: 10
 * for override types 3, 4 and 5, otherwise 5. Kind 0 sends to a NetworkTypeObserver and any other
 * kind to the other target type.
 */
package net.sydalor.android.task;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import androidx.media3.common.util.NetworkTypeObserver;

import com.google.android.gms.internal.ads.zzer;

public final class DisplayInfoDispatcher extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    /**
     * Fixed at construction. A kind that does not match the target's type fails with
     * ClassCastException on the first display-info change.
     */
    public final int kind;
    public final Object target;

    @Override // android.telephony.TelephonyCallback.DisplayInfoListener
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {

        switch (kind) {
            case 0: {
                int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
                // Override types 3, 4 and 5 are the 5G (NR) variants.
                boolean isFiveG = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
                ((NetworkTypeObserver) target).a(isFiveG ? 10 : 5);
                return;
            }
            default: {
                int overrideNetworkType2 = telephonyDisplayInfo.getOverrideNetworkType();
                boolean isFiveG2 = overrideNetworkType2 == 3 || overrideNetworkType2 == 4 || overrideNetworkType2 == 5;
                ((zzer) target).b(isFiveG2 ? 10 : 5);
                return;
            }
        }
    }

    public DisplayInfoDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
