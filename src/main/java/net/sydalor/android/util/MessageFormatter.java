/*
 * Joins four strings, or appends three strings to a caller's builder and returns its contents;
 * close calls an AutoCloseable's close, and any exception it throws reaches the caller.
 */
package net.sydalor.android.util;

/**
 * String and close helpers of the SDKs' merged code.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String concat(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static void close(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
