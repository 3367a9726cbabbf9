/*
 * Defers one of two static calls on ServerConfigDataStoreProvider$Companion that take a
 * DataStoreKey. The mode picks the call, and the key is captured at construction.
 */
package net.sydalor.android.dispatch10;

import com.braze.enums.DataStoreKey;
import com.braze.storage.ServerConfigDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class DataStoreKeyInvoker implements Function0 {

    public final int mode;
    public final DataStoreKey key;

    public DataStoreKeyInvoker(DataStoreKey key, int i) {
        this.mode = i;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // Mode 0 calls a(key). Every other mode, negatives included, calls d(key) with the same
        // captured key.
        switch (this.mode) {
            case 0:
                return ServerConfigDataStoreProvider$Companion.a(this.key);
            default:
                return ServerConfigDataStoreProvider$Companion.d(this.key);
        }
    }
}
