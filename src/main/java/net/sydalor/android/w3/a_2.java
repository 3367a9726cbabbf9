package net.sydalor.android.w3;

/**
 * String helper of the Braze lambdas.
 */
public final class a_2 {
    private a_2() {
    }

    public static String h(String first, String second) {
        return first + second;
    }
}
