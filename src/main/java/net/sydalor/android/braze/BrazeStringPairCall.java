/*
 * Holds a Braze instance and two strings. On invoke, it passes all three to one of four static
 * Braze calls chosen by kind, always in the order instance, key, value.
 */
package net.sydalor.android.braze;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeStringPairCall implements Function0 {
    public final int $kind;
    public final String $key;
    public final Braze $self;
    public final String $value;

    /**
     * This constructor takes kind explicitly. The two three-argument constructors fix kind at 0 or
     * 2 and differ only in parameter order, so overload resolution on the argument types decides
     * which kind a caller gets.
     */
    public BrazeStringPairCall(String key, Braze braze, String value, int kind) {
        this.$kind = kind;
        this.$key = key;
        this.$self = braze;
        this.$value = value;
    }

    public BrazeStringPairCall(Braze braze, String key, String value) {
        this.$kind = 0;
        this.$self = braze;
        this.$key = key;
        this.$value = value;
    }

    public BrazeStringPairCall(String key, String value, Braze braze) {
        this.$kind = 2;
        this.$key = key;
        this.$value = value;
        this.$self = braze;
    }

    @Override
    public final Object invoke() {
        int kind = this.$kind;
        // Read up front but used only by case 2. The other branches read the same final field
        // again, so every case sees the same value.
        String pairValue = this.$value;
        switch (kind) {
            case 0:
                {
                    String key = this.$key;
                    String value = this.$value;
                    return Braze.L(this.$self, key, value);
                }
            case 1:
                {
                    Braze braze = this.$self;
                    String value = this.$value;
                    return Braze.A2(braze, this.$key, value);
                }
            case 2:
                return Braze.t(this.$self, this.$key, pairValue);
            // Kind 3 and any unmatched value call E1.
            default:
                {
                    Braze braze = this.$self;
                    String value = this.$value;
                    return Braze.E1(braze, this.$key, value);
                }
        }
    }
}
