/*
 * Lookup array from OutputDeviceStatus ordinals to case numbers: NOT_DETECTED maps to 1 and every
 * other constant stays 0.
 */
package net.sydalor.android.omid;

import com.iab.omid.library.nativo.adsession.OutputDeviceStatus;

public abstract class OutputDeviceStatusSwitchMap {
    public static final int[] $SwitchMap$com$iab$omid$library$nativo$adsession$OutputDeviceStatus = new int[OutputDeviceStatus.values().length];

    static {
        try {
            $SwitchMap$com$iab$omid$library$nativo$adsession$OutputDeviceStatus[OutputDeviceStatus.NOT_DETECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
