package net.sydalor.android.w3;

/**
 * String helper of the Braze lambdas.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String h(String first, String second) {
        return first + second;
    }
}
