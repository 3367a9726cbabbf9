/*
 * Wraps one captured argument and an int kind code as a no-argument Kotlin function, so that one
 * of six static calls can be passed around and run later. When invoke runs, the kind picks the
 * call: codes 0 to 4 each map to a fixed method, and every other value goes to the default branch.
 */
package net.sydalor.android.dispatch6;

import kotlin.jvm.functions.Function0;

public final class AppDataDispatch implements Function0 {
    public final int kind;
    public final bo.app.x appData;

    public AppDataDispatch(bo.app.x appData, int kind) {
        this.kind = kind;
        this.appData = appData;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        bo.app.x appData = this.appData;
        switch (kind) {
            case 0:
                return bo.app.a0.b(appData);
            case 1:
                return bo.app.a0.c(appData);
            case 2:
                return bo.app.d0.a(appData);
            case 3:
                return bo.app.d0.b(appData);
            case 4:
                return bo.app.z.a(appData);
            default:
                return bo.app.z.b(appData);
        }
    }
}
