/*
 * Packages a call to one of two static Braze helpers, z2 or r1, as a Kotlin Function0 that runs
 * only when invoke is called. Both helpers receive the same Braze instance, event class and
 * subscriber.
 */
package net.sydalor.android.braze;

import com.braze.Braze;
import com.braze.events.IEventSubscriber;

import kotlin.jvm.functions.Function0;

public final class BrazeSubscriberCall2 implements Function0 {
    public final int mode;
    public final Braze braze;
    public final Class eventClass;
    public final IEventSubscriber subscriber;

    /**
     * Subscriber-first argument order selects mode 0 and so z2; the Braze-first constructor below
     * selects mode 1 and r1.
     */
    public BrazeSubscriberCall2(IEventSubscriber iEventSubscriber, Braze braze, Class cls) {
        this.mode = 0;
        this.subscriber = iEventSubscriber;
        this.braze = braze;
        this.eventClass = cls;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Braze.z2(this.braze, this.eventClass, this.subscriber);
            default:
                return Braze.r1(this.braze, this.eventClass, this.subscriber);
        }
    }

    public BrazeSubscriberCall2(Braze braze, Class cls, IEventSubscriber iEventSubscriber) {
        this.mode = 1;
        this.braze = braze;
        this.eventClass = cls;
        this.subscriber = iEventSubscriber;
    }
}
