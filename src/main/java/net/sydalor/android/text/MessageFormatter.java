/*
 * Starts a StringBuilder holding text then suffix, or appends a value and a suffix to a given
 * builder and returns the finished string.
 */
package net.sydalor.android.text;

/**
 * String helpers of the SDKs' merged code.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static StringBuilder withPrefix(String text, String suffix) {
        return new StringBuilder().append(text).append(suffix);
    }

    public static String build(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
