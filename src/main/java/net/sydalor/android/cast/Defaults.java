package net.sydalor.android.cast;

public abstract class Defaults {

    /**
     * Always zero. The static block also forces ProtobufRuntime to load.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        // reading the field makes sure ProtobufRuntime is initialized
        int marker = ProtobufRuntime.marker;
    }
}
