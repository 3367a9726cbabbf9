/*
 * Static helpers that build strings by plain concatenation, so a null argument appears as "null";
 * no state is kept.
 */
package net.sydalor.android.text;

/**
 * Log-message helpers of the SDKs' merged code.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String text, Object value) {
        return text + value;
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * Appends to the caller's builder and returns its whole content, so earlier text stays:
     * builder "n=", 5 and "ms" give "n=5ms".
     */
    public static String appendWithSuffix(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String formatCount(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }
}
