package net.sydalor.android.dispatch6;

/**
 * Throw helper of the view bindings: reports a required view that a layout lacks.
 */
public final class k0 {
    private k0() {
    }

    public static void k(String message) {
        throw new NullPointerException(message);
    }
}
