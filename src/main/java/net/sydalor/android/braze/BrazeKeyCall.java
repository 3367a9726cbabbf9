/*
 * Binds a Braze instance and a string key to one of six static Braze calls picked by kind. The
 * call runs when invoke is called, with the instance first and the key second.
 */
package net.sydalor.android.braze;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeKeyCall implements Function0 {
    public final int $kind;
    public final String $key;
    public final Braze $self;

    public BrazeKeyCall(Braze braze, String key, int kind) {
        this.$kind = kind;
        this.$self = braze;
        this.$key = key;
    }

    /**
     * This two-argument form fixes kind at 2, so instances built through it always target
     * Braze.L2.
     */
    public BrazeKeyCall(Braze braze, String key) {
        this.$kind = 2;
        this.$key = key;
        this.$self = braze;
    }

    @Override
    public final Object invoke() {
        int kind = this.$kind;
        String key = this.$key;
        switch (kind) {
            case 0:
                return Braze.l0(this.$self, key);
            case 1:
                return Braze.Z0(this.$self, key);
            case 2:
                // Re-reads the same final field that key holds, so this branch passes exactly the
                // same argument as the others.
                String requestedKey = this.$key;
                return Braze.L2(this.$self, requestedKey);
            case 3:
                return Braze.q2(this.$self, key);
            case 4:
                return Braze.G(this.$self, key);
            // Kind 5 and any unmatched value go to Y2.
            default:
                return Braze.Y2(this.$self, key);
        }
    }
}
