package selvito.internal;

import net.sydalor.android.logging.LogUtil2;

public abstract class OmServiceLog {

    /**
     * Emits only while DebugFlags.enabled, always at ERROR level under the OMService tag.
     */
    public static void log(String message) {
        if (DebugFlags.enabled) {
            LogUtil2.log(LogLevel.ERROR, ' ', message, "OMService");
        }
    }
}
