/*
 * Braze event subscriber that forwards each triggered event, with the captured owner, to a static
 * hd.a overload. The payload is cast to o5 when kind is 0 and to db for any other kind, so a
 * mismatched payload throws ClassCastException.
 */
package net.sydalor.android.dispatch6;

import bo.app.db;
import bo.app.hd;
import bo.app.o5;

import com.braze.events.IEventSubscriber;

public final class HdEventListener implements IEventSubscriber {
    public final int kind;
    public final hd owner;

    public HdEventListener(hd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void trigger(Object obj) {
        switch (this.kind) {
            case 0:
                hd.a(this.owner, (o5) obj);
                return;
            default:
                hd.a(this.owner, (db) obj);
                return;
        }
    }
}
