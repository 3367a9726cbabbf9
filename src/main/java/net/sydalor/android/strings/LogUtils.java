package net.sydalor.android.strings;

/**
 * String helper of the generated DAOs.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static StringBuilder stringBuilder(String text) {
        return new StringBuilder(text);
    }
}
