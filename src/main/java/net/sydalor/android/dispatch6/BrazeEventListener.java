/*
 * Routes one Braze event subscription to a static d0.a overload. The kind fixed at construction
 * decides which type the incoming event is cast to before it is passed to d0.a together with the
 * captured owner.
 */
package net.sydalor.android.dispatch6;

import bo.app.d0;
import bo.app.f0;
import bo.app.g0;
import bo.app.o3;
import bo.app.zc;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.events.IEventSubscriber;

public final class BrazeEventListener implements IEventSubscriber {
    public final int kind;
    public final d0 owner;

    public BrazeEventListener(d0 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void trigger(Object obj) {
        // Any kind outside 0 to 3, such as 4 or -1, falls to the o3 cast. A payload of the wrong
        // type for the kind throws ClassCastException before d0.a runs.
        switch (this.kind) {
            case 0:
                d0.a(this.owner, (zc) obj);
                return;
            case 1:
                d0.a(this.owner, (g0) obj);
                return;
            case 2:
                d0.a(this.owner, (f0) obj);
                return;
            case 3:
                d0.a(this.owner, (BrazeUserChangeEvent) obj);
                return;
            default:
                d0.a(this.owner, (o3) obj);
                return;
        }
    }
}
