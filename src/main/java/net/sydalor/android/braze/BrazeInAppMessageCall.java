/*
 * Pairs a Braze instance with an InAppMessageEvent. On invoke, it passes both to one of two static
 * Braze calls chosen by kind.
 */
package net.sydalor.android.braze;

import com.braze.Braze;
import com.braze.events.InAppMessageEvent;

import kotlin.jvm.functions.Function0;

public final class BrazeInAppMessageCall implements Function0 {
    public final int $kind;
    public final Braze $self;
    public final InAppMessageEvent $event;

    public BrazeInAppMessageCall(Braze braze, InAppMessageEvent inAppMessageEvent, int kind) {
        this.$kind = kind;
        this.$self = braze;
        this.$event = inAppMessageEvent;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls p2, and every other value calls z1. Both calls get the instance first and
        // the event second.
        if (this.$kind != 0) {
            return Braze.z1(this.$self, this.$event);
        }
        return Braze.p2(this.$self, this.$event);
    }
}
