/*
 * Database action that receives an SQLiteConnection and either passes it with the stored events to
 * the dao's c.handleMultiple (variant 0) or calls the static EventDao_Impl.b with the dao and
 * events.
 */
package net.sydalor.android.welredor3;

import androidx.sqlite.SQLiteConnection;

import com.welredor.android.event.db.EventDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EventDaoInsertAction implements Function1 {
    public final int variant;
    public final EventDao_Impl dao;
    public final List events;

    public EventDaoInsertAction(EventDao_Impl dao, List events, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.events = events;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (variant) {
            case 0:
                return this.dao.c.handleMultiple(connection, this.events);
            default:
                // This branch does not use the connection it was given.
                return EventDao_Impl.b(this.dao, this.events);
        }
    }
}
