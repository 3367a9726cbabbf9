/*
 * Small string joiners: concat appends an int to a text, formatPair wraps two ints in a prefix,
 * separator and suffix, and both append methods add to a caller's builder, value or text first,
 * then the suffix.
 */
package net.sydalor.android.util;

/**
 * String helpers of the SDKs' merged code.
 */
public final class LogUtil2 {
    private LogUtil2() {
    }

    public static String concat(String text, int value) {
        return text + value;
    }

    /**
     * For example (3, 4, "[", "x", "]") gives "[3x4]".
     */
    public static String formatPair(int first, int second, String prefix, String separator, String suffix) {
        return prefix + first + separator + second + suffix;
    }

    public static String appendAndFinish(StringBuilder builder, String suffix, Object value) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String text, char suffix) {
        return builder.append(text).append(suffix).toString();
    }
}
