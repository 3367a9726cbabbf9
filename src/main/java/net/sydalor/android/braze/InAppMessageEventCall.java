/*
 * Defers one of two static Braze calls on a stored InAppMessageEvent until invoke runs.
 */
package net.sydalor.android.braze;

import com.braze.Braze;
import com.braze.events.InAppMessageEvent;

import kotlin.jvm.functions.Function0;

public final class InAppMessageEventCall implements Function0 {
    public final int $kind;
    public final InAppMessageEvent $event;

    public InAppMessageEventCall(InAppMessageEvent inAppMessageEvent, int kind) {
        this.$kind = kind;
        this.$event = inAppMessageEvent;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls o3, and any nonzero value calls S1.
        if (this.$kind != 0) {
            return Braze.S1(this.$event);
        }
        return Braze.o3(this.$event);
    }
}
