/*
 * Defers one of three static calls, each taking the captured string key and boxed Long. Kind 0
 * goes to jc.a, kind 1 goes to the push delivery data store provider's companion, and any other
 * kind goes to the push max data store provider's companion.
 */
package net.sydalor.android.dispatch6;

import bo.app.jc;

import com.braze.storage.PushDeliveryDataStoreProvider$Companion;
import com.braze.storage.PushMaxDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class DataStoreDispatcher implements Function0 {
    public final int kind;
    public final String key;
    /**
     * Because the value is a boxed Long, null can be captured here and is passed to the callee
     * unchanged.
     */
    public final Long value;

    public DataStoreDispatcher(int kind, String key, Long value) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return jc.a(this.key, this.value);
            case 1:
                return PushDeliveryDataStoreProvider$Companion.c(this.key, this.value);
            default:
                return PushMaxDataStoreProvider$Companion.a(this.key, this.value);
        }
    }
}
