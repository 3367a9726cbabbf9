/*
 * Holds a long value and an id string behind one Kotlin Function1. Kind 0 packs a Long input
 * together with them into a Triple. Kind 1, kind 2 and any other kind each run one UPDATE on the
 * workspec row whose id matches. They write the long into next_schedule_time_override,
 * schedule_requested_at or last_enqueue_time respectively.
 */
package net.sydalor.android.flow;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.WorkSpecDao_Impl;

import com.welredor.android.event.SessionIdProviderImpl;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SqlUpdateStatement implements Function1 {

    public final int kind;

    public final long value;

    public final String id;

    public SqlUpdateStatement(int i, long longValue, String str) {
        this.kind = i;
        this.value = longValue;
        this.id = str;
    }

    /**
     * Fixes kind 0 and takes (id, value), the reverse of the other constructor's last two
     * parameters.
     */
    public SqlUpdateStatement(String str, long longValue) {
        this.kind = 0;
        this.id = str;
        this.value = longValue;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String str = this.id;
        long j = this.value;
        switch (kind) {
            case 0:
                Long l = (Long) obj;
                SessionIdProviderImpl.Companion companion = SessionIdProviderImpl.Companion;
                l.getClass();
                // Example: id "s1", value 100 and input 250 give Triple("s1", 100, 250).
                return new Triple(str, Long.valueOf(j), l);
            case 1:
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                WorkSpecDao_Impl.Companion companion2 = WorkSpecDao_Impl.Companion;
                sQLiteConnection.getClass();
                SQLiteStatement prepare = sQLiteConnection.prepare("UPDATE workspec SET next_schedule_time_override=? WHERE id=?");
                try {
                    // SQLite bind indexes start at 1: index 1 is the new column value and index 2
                    // is the row id.
                    prepare.bindLong(1, j);
                    prepare.bindText(2, str);
                    // A single step executes the update; nothing is read back, so Unit is
                    // returned.
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            case 2:
                SQLiteConnection sQLiteConnection2 = (SQLiteConnection) obj;
                WorkSpecDao_Impl.Companion companion3 = WorkSpecDao_Impl.Companion;
                sQLiteConnection2.getClass();
                SQLiteStatement prepare2 = sQLiteConnection2.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                try {
                    prepare2.bindLong(1, j);
                    prepare2.bindText(2, str);
                    prepare2.step();
                    // The return value is computed before the finally block runs, so the count
                    // from SQLiteConnectionUtil.getTotalChangedRows is read while the statement is
                    // still open. The caller gets this count instead of Unit.
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sQLiteConnection2));
                } finally {
                    prepare2.close();
                }
            default:
                SQLiteConnection sQLiteConnection3 = (SQLiteConnection) obj;
                WorkSpecDao_Impl.Companion companion4 = WorkSpecDao_Impl.Companion;
                sQLiteConnection3.getClass();
                SQLiteStatement prepare3 = sQLiteConnection3.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                try {
                    prepare3.bindLong(1, j);
                    prepare3.bindText(2, str);
                    prepare3.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare3.close();
                }
        }
    }
}
