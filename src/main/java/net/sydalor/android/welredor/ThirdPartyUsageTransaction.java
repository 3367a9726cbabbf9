/*
 * Defers one of two writes of a third-party data usage row until a SQLiteConnection is supplied:
 * kind 0 calls insertAndReturnId with the connection and stored entity and returns its result, and
 * any other kind calls handle with the same pair.
 */
package net.sydalor.android.welredor;

import androidx.sqlite.SQLiteConnection;

import com.welredor.android.thirdparty.db.ThirdPartyDataDao_Impl;
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity;

import kotlin.jvm.functions.Function1;

public final class ThirdPartyUsageTransaction implements Function1 {
    /**
     * 0 selects the insert path; every other value, negative included, selects handle.
     */
    public final int kind;
    public final ThirdPartyDataDao_Impl dao;
    public final ThirdPartyDataUsageEntity usageEntity;

    public ThirdPartyUsageTransaction(int kind, ThirdPartyDataDao_Impl thirdPartyDataDao_Impl, ThirdPartyDataUsageEntity thirdPartyDataUsageEntity) {
        this.kind = kind;
        this.dao = thirdPartyDataDao_Impl;
        this.usageEntity = thirdPartyDataUsageEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The cast runs before the switch, so a non-connection argument fails for both kinds.
        SQLiteConnection _connection = (SQLiteConnection) obj;
        switch (i) {
            case 0:
                return this.dao.b.insertAndReturnId(_connection, this.usageEntity);
            default:
                return this.dao.c.handle(_connection, this.usageEntity);
        }
    }
}
