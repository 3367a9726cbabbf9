/*
 * Holds an event and a kind code and runs one of three static calls on that event when invoked:
 * kind 0 and kind 1 each pick a fixed method, and any other value falls through to the default
 * call.
 */
package net.sydalor.android.dispatch6;

import bo.app.ae;
import bo.app.ee;
import bo.app.l2;
import bo.app.t9;

import kotlin.jvm.functions.Function0;

public final class EventDispatch implements Function0 {
    public final int kind;
    public final t9 event;

    public EventDispatch(t9 event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        t9 event = this.event;
        switch (kind) {
            case 0:
                return ae.a(event);
            case 1:
                return ee.a(event);
            default:
                return l2.b(event);
        }
    }
}
