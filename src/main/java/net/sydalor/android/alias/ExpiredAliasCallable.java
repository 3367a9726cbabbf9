/*
 * Supplies the constant Expired insert result as the value a finished Completable turns into.
 */
package net.sydalor.android.alias;

import com.welredor.android.identify.AliasStorageImpl$InsertAliasResult;

import java.util.concurrent.Callable;

public final class ExpiredAliasCallable implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return AliasStorageImpl$InsertAliasResult.Expired;
    }
}
