/*
 * Defers a call on the captured Map, passing the same map reference to the chosen target. Kind 0
 * goes to qg.b, kind 1 to the Firebase messaging service companion's a, and any other kind to
 * BrazeHuaweiPushHandler.c.
 */
package net.sydalor.android.dispatch6;

import bo.app.qg;

import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeHuaweiPushHandler;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class MapDispatcher implements Function0 {
    public final int kind;
    public final Map map;

    public MapDispatcher(int kind, Map map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return qg.b(this.map);
            case 1:
                return BrazeFirebaseMessagingService.Companion.a(this.map);
            default:
                return BrazeHuaweiPushHandler.c(this.map);
        }
    }
}
