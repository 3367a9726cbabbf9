/*
 * Chooses the zzjm used as LOGGER once, during class initialization. zzjr.zza is tried first; if
 * its class is missing or the value is null, each of the three names in zzjm.a is loaded and built
 * with its no-argument constructor, and the first success wins.
 */
package net.sydalor.android.cast;

import com.google.android.gms.internal.cast.zzjm;
import com.google.android.gms.internal.cast.zzjr;

import java.lang.reflect.InvocationTargetException;

public abstract class LoggerFactory {

    public static final zzjm LOGGER;

    static {
        zzjm platform = null;
        try {
            platform = zzjr.zza;
        } catch (NoClassDefFoundError e) {
            // no default platform available, fall back to the listed ones
        }
        if (platform == null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; ; i++) {
                if (i >= 3) {
                    // Reached only after all three names failed; the message lists each name with
                    // its cause, unwrapping InvocationTargetException to the constructor's own
                    // exception.
                    throw new IllegalStateException(stringBuilder.insert(0, "No logging platforms found:").toString());
                }
                String str = zzjm.a[i];
                try {
                    platform = (zzjm) Class.forName(str).getConstructor(new Class[0]).newInstance(new Object[0]);
                    break;
                } catch (Throwable cause) {
                    stringBuilder.append('\n');
                    stringBuilder.append(str);
                    stringBuilder.append(": ");
                    if (cause instanceof InvocationTargetException) {
                        cause = cause.getCause();
                    }
                    stringBuilder.append(cause);
                }
            }
        }
        LOGGER = platform;
    }
}
