/*
 * Defers one of two static Braze calls that take an event class, a subscriber and a boolean flag,
 * choosing by kind when invoke runs.
 */
package net.sydalor.android.braze;

import com.braze.Braze;
import com.braze.events.IEventSubscriber;

import kotlin.jvm.functions.Function0;

public final class ClassSubscriberCall implements Function0 {
    public final int $kind;
    public final Class $type;
    public final IEventSubscriber $subscriber;
    /**
     * Passed through unchanged as the third argument of whichever call runs.
     */
    public final boolean $once;

    public ClassSubscriberCall(Class type, IEventSubscriber iEventSubscriber, boolean once, int kind) {
        this.$kind = kind;
        this.$type = type;
        this.$subscriber = iEventSubscriber;
        this.$once = once;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls f1, and every other value calls q0. Both receive the same three arguments
        // in the same order.
        if (this.$kind != 0) {
            IEventSubscriber iEventSubscriber = this.$subscriber;
            boolean once = this.$once;
            return Braze.q0(this.$type, iEventSubscriber, once);
        }
        IEventSubscriber iEventSubscriber = this.$subscriber;
        boolean once = this.$once;
        return Braze.f1(this.$type, iEventSubscriber, once);
    }
}
