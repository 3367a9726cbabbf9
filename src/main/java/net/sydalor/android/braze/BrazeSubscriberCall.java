/*
 * Captures a Braze instance and an IEventSubscriber and defers one of eleven static Braze calls
 * that take both, selected by kind, until invoke. Every branch passes the instance first and the
 * subscriber second, and returns the call's result unchanged.
 */
package net.sydalor.android.braze;

import com.braze.Braze;
import com.braze.events.IEventSubscriber;

import kotlin.jvm.functions.Function0;

public final class BrazeSubscriberCall implements Function0 {
    public final int $kind;
    public final Braze $self;
    /**
     * Stored as given. A null subscriber is forwarded to the selected call without any check here.
     */
    public final IEventSubscriber $subscriber;

    public BrazeSubscriberCall(Braze braze, IEventSubscriber iEventSubscriber, int kind) {
        this.$kind = kind;
        this.$self = braze;
        this.$subscriber = iEventSubscriber;
    }

    @Override
    public final Object invoke() {
        int kind = this.$kind;
        IEventSubscriber iEventSubscriber = this.$subscriber;
        Braze braze = this.$self;
        // Labels 0 to 9 are matched explicitly, so there are eleven reachable calls including the
        // default.
        switch (kind) {
            case 0:
                return Braze.O(braze, iEventSubscriber);
            case 1:
                return Braze.y0(braze, iEventSubscriber);
            case 2:
                return Braze.K(braze, iEventSubscriber);
            case 3:
                return Braze.b3(braze, iEventSubscriber);
            case 4:
                return Braze.B1(braze, iEventSubscriber);
            case 5:
                return Braze.y1(braze, iEventSubscriber);
            case 6:
                return Braze.g(braze, iEventSubscriber);
            case 7:
                return Braze.W1(braze, iEventSubscriber);
            case 8:
                return Braze.c3(braze, iEventSubscriber);
            case 9:
                return Braze.a(braze, iEventSubscriber);
            // Kind 10 and any unmatched value, such as 11 or -1, call U0.
            default:
                return Braze.U0(braze, iEventSubscriber);
        }
    }
}
