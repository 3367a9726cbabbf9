package net.sydalor.android.a3;

/**
 * String helpers of the feed view holders and the navigator.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static StringBuilder v(String text) {
        return new StringBuilder(text);
    }

    public static String p(String first, String second, String third) {
        return first + second + third;
    }
}
