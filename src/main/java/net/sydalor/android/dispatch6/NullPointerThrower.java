package net.sydalor.android.dispatch6;

/**
 * Throw helper of the view bindings: reports a required view that a layout lacks.
 */
public final class NullPointerThrower {
    private NullPointerThrower() {
    }

    public static void k(String message) {
        throw new NullPointerException(message);
    }
}
