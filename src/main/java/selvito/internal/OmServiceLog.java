package selvito.internal;

import selvito.internal.LogOutput;

public abstract class OmServiceLog {

    /**
     * Emits only while LogConfig.enabled, always at ERROR level under the OMService tag.
     */
    public static void log(String message) {
        if (LogConfig.enabled) {
            LogOutput.log(LogLevel.ERROR, ' ', message, "OMService");
        }
    }
}
