/*
 * A single Function1 whose invoke does one of about thirty unrelated jobs, chosen by the selector
 * fixed at construction. Each case casts the argument to the type it expects, so a mismatched
 * argument fails with ClassCastException. Some cases forward JSON or config objects to
 * deserializer helpers. Others run fixed queries on the events table through a caller-supplied
 * SQLiteConnection, or set Compose semantics properties. The rest read alias fields, or group
 * alias entities by priority into numbered identities. No state is kept between calls; the result
 * depends only on the selector and the argument.
 */
package net.sydalor.android.mapping;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.braze.storage.EventDuplicationValidatorDataStoreProvider$Companion;
import com.google.gson.JsonElement;
import com.elnefen.magnumapi.network.gson.ContentDeserializer;
import com.elnefen.magnumapi.network.gson.FeedDeserializer;
import com.elnefen.magnumapi.network.gson.GsonPostProcessingEnabler;
import com.elnefen.magnumapi.network.model.config.AlertsStandardItem;
import com.elnefen.magnumapi.network.model.type.UnitType;
import com.torneren.android.app.ui.compose.CommonComponentsKt;
import com.welredor.android.common.room.converters.DateConverter;
import com.welredor.android.common.room.converters.ListStringConverter;
import com.welredor.android.common.room.converters.MapStringToAnyConverter;
import com.welredor.android.event.db.model.EventEntity;
import com.welredor.android.identify.AliasPublisher$publishAliases$lambda$4$$inlined$compareBy$1;
import com.welredor.android.identify.api.model.AliasIdentity;
import com.welredor.android.identify.db.model.AliasEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import net.sydalor.android.compare.FloatComparator;
import net.sydalor.android.util.CollectionUtils;
import net.sydalor.android.util.ListUtils;
import net.sydalor.android.util.MapUtils;

import org.koin.ext.KClassExtKt;

public final class QueryMapper implements Function1 {

    /**
     * 0 to 28 pick explicit cases; any other value, including negatives, falls to the default
     * alias-grouping branch.
     */
    public final int selector;

    public QueryMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object p) {
        // Shared by the count queries in cases 14, 15 and 18, each of which assigns it before
        // returning.
        Integer count;
        switch (this.selector) {
            case 0:
                JsonElement json = (JsonElement) p;
                // Cases 0 to 10 each pass the JSON element to a different static
                // ContentDeserializer method; only the selector decides which.
                return ContentDeserializer.j(json);
            case 1:
                JsonElement json2 = (JsonElement) p;
                return ContentDeserializer.m(json2);
            case 2:
                JsonElement json3 = (JsonElement) p;
                return ContentDeserializer.e(json3);
            case 3:
                JsonElement json4 = (JsonElement) p;
                return ContentDeserializer.h(json4);
            case 4:
                JsonElement json5 = (JsonElement) p;
                return ContentDeserializer.b(json5);
            case 5:
                JsonElement json6 = (JsonElement) p;
                return ContentDeserializer.d(json6);
            case 6:
                JsonElement json7 = (JsonElement) p;
                return ContentDeserializer.l(json7);
            case 7:
                JsonElement json8 = (JsonElement) p;
                return ContentDeserializer.c(json8);
            case 8:
                JsonElement json9 = (JsonElement) p;
                return ContentDeserializer.o(json9);
            case 9:
                JsonElement json10 = (JsonElement) p;
                return ContentDeserializer.f(json10);
            case 10:
                JsonElement json11 = (JsonElement) p;
                return ContentDeserializer.i(json11);
            case 11:
                UnitType unitType = (UnitType) p;
                // Maps a UnitType through a FeedDeserializer helper and returns its result as is.
                return FeedDeserializer.a(unitType);
            case 12:
                AlertsStandardItem standardItem = (AlertsStandardItem) p;
                // Runs an alerts config item through a GsonPostProcessingEnabler helper.
                return GsonPostProcessingEnabler.a(standardItem);
            case 13:
                Integer queueId = (Integer) p;
                // getClass() serves as a null check, throwing on a null id before unboxing; 3
                // gives true, while 0 and -5 give false.
                queueId.getClass();
                return Boolean.valueOf(queueId > 0);
            case 14:
                SQLiteConnection connection = (SQLiteConnection) p;
                String sql = "\n        SELECT COUNT(*) from events\n        WHERE welredorId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ";
                // Counts unpublished events that have a user; returns null if no row comes back or
                // the value is NULL, and the long count is narrowed to int.
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    if (statement.step()) {
                        if (!statement.isNull(0)) {
                            count = Integer.valueOf((int) statement.getLong(0));
                        } else {
                            count = null;
                        }
                        return count;
                    }
                    return null;
                } finally {
                    // Runs on every path, including a throw from step or getLong, so the statement
                    // is never left open.
                    statement.close();
                }
            case 15:
                SQLiteConnection connection2 = (SQLiteConnection) p;
                // Counts events with no user; COUNT always yields one row, so LIMIT 1 does not cap
                // the counted value.
                String sql2 = "\n        SELECT COUNT(*) FROM events\n        WHERE userId is NULL\n        LIMIT 1\n        ";
                SQLiteStatement statement2 = connection2.prepare(sql2);
                try {
                    if (statement2.step()) {
                        if (!statement2.isNull(0)) {
                            count = Integer.valueOf((int) statement2.getLong(0));
                        } else {
                            count = null;
                        }
                        return count;
                    }
                    return null;
                } finally {
                    statement2.close();
                }
            case 16:
                SQLiteConnection connection3 = (SQLiteConnection) p;
                String sql3 = "\n        SELECT count(*) from events\n        ";
                SQLiteStatement statement3 = connection3.prepare(sql3);
                try {
                    // Unlike case 18 with the same query, this case returns 0 rather than null
                    // when no row is produced.
                    int intValue = 0;
                    if (statement3.step()) {
                        intValue = (int) statement3.getLong(0);
                    }
                    return Integer.valueOf(intValue);
                } finally {
                    statement3.close();
                }
            case 17:
                SQLiteConnection connection4 = (SQLiteConnection) p;
                String sql4 = "\n        SELECT * from events\n        WHERE welredorId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ORDER BY time ASC\n        ";
                SQLiteStatement statement4 = connection4.prepare(sql4);
                try {
                    // Column positions are resolved by name once before the loop; a missing column
                    // throws before any row is read.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "userId");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "name");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "time");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "sessionId");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "visitId");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "segments");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "properties");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "welredorId");
                    ArrayList arrayList = new ArrayList();
                    while (statement4.step()) {
                        // id is read as a primitive; each other nullable column is read as null
                        // when NULL, and time, segments and properties pass through their Room
                        // converters before building the EventEntity.
                        long j = statement4.getLong(columnIndexOrThrow);
                        String text = statement4.isNull(columnIndexOrThrow2) ? null : statement4.getText(columnIndexOrThrow2);
                        String text2 = statement4.isNull(columnIndexOrThrow3) ? null : statement4.getText(columnIndexOrThrow3);
                        Date fromTimestamp = DateConverter.fromTimestamp(statement4.isNull(columnIndexOrThrow4) ? null : Long.valueOf(statement4.getLong(columnIndexOrThrow4)));
                        String text3 = statement4.isNull(columnIndexOrThrow5) ? null : statement4.getText(columnIndexOrThrow5);
                        String text4 = statement4.isNull(columnIndexOrThrow6) ? null : statement4.getText(columnIndexOrThrow6);
                        arrayList.add(new EventEntity(j, text, text2, fromTimestamp, text3, text4, ListStringConverter.toList(statement4.isNull(columnIndexOrThrow7) ? null : statement4.getText(columnIndexOrThrow7)), MapStringToAnyConverter.fromFlattenedMap(statement4.isNull(columnIndexOrThrow8) ? null : statement4.getText(columnIndexOrThrow8)), statement4.isNull(columnIndexOrThrow9) ? null : statement4.getText(columnIndexOrThrow9)));
                    }
                    // Rows arrive oldest first by time; an empty table or no matches gives an
                    // empty list, never null.
                    return arrayList;
                } finally {
                    statement4.close();
                }
            case 18:
                SQLiteConnection connection5 = (SQLiteConnection) p;
                String sql5 = "\n        SELECT count(*) from events\n        ";
                SQLiteStatement statement5 = connection5.prepare(sql5);
                try {
                    // Same query as case 16, but a missing row or NULL value yields null instead
                    // of 0.
                    if (statement5.step()) {
                        if (!statement5.isNull(0)) {
                            count = Integer.valueOf((int) statement5.getLong(0));
                        } else {
                            count = null;
                        }
                        return count;
                    }
                    return null;
                } finally {
                    statement5.close();
                }
            case 19:
                SQLiteConnection connection6 = (SQLiteConnection) p;
                // Same row mapping as case 17, but for events with a NULL userId, oldest first.
                String sql6 = "\n        SELECT * FROM events\n        WHERE userId is NULL\n        ORDER BY time ASC\n        ";
                SQLiteStatement statement6 = connection6.prepare(sql6);
                try {
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "id");
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "userId");
                    int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "name");
                    int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "time");
                    int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "sessionId");
                    int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "visitId");
                    int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "segments");
                    int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "properties");
                    int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "welredorId");
                    ArrayList arrayList2 = new ArrayList();
                    while (statement6.step()) {
                        long j2 = statement6.getLong(columnIndexOrThrow10);
                        String text5 = statement6.isNull(columnIndexOrThrow11) ? null : statement6.getText(columnIndexOrThrow11);
                        String text6 = statement6.isNull(columnIndexOrThrow12) ? null : statement6.getText(columnIndexOrThrow12);
                        Date fromTimestamp2 = DateConverter.fromTimestamp(statement6.isNull(columnIndexOrThrow13) ? null : Long.valueOf(statement6.getLong(columnIndexOrThrow13)));
                        String text7 = statement6.isNull(columnIndexOrThrow14) ? null : statement6.getText(columnIndexOrThrow14);
                        String text8 = statement6.isNull(columnIndexOrThrow15) ? null : statement6.getText(columnIndexOrThrow15);
                        arrayList2.add(new EventEntity(j2, text5, text6, fromTimestamp2, text7, text8, ListStringConverter.toList(statement6.isNull(columnIndexOrThrow16) ? null : statement6.getText(columnIndexOrThrow16)), MapStringToAnyConverter.fromFlattenedMap(statement6.isNull(columnIndexOrThrow17) ? null : statement6.getText(columnIndexOrThrow17)), statement6.isNull(columnIndexOrThrow18) ? null : statement6.getText(columnIndexOrThrow18)));
                    }
                    return arrayList2;
                } finally {
                    statement6.close();
                }
            case 20:
                SQLiteConnection connection7 = (SQLiteConnection) p;
                String sql7 = "\n        SELECT id from events\n        ";
                SQLiteStatement statement7 = connection7.prepare(sql7);
                try {
                    ArrayList arrayList3 = new ArrayList();
                    while (statement7.step()) {
                        // Collects every event id in query order, keeping null for a NULL id; no
                        // rows gives an empty list.
                        arrayList3.add(statement7.isNull(0) ? null : Long.valueOf(statement7.getLong(0)));
                    }
                    return arrayList3;
                } finally {
                    statement7.close();
                }
            case 21:
                Rect rect = (Rect) p;
                // True only when the rect is null; any non-null rect, even a zero-sized one, gives
                // false.
                return Boolean.valueOf(rect == null);
            case 22:
                KClass clas = (KClass) p;
                clas.getClass();
                // Throws on a null class, otherwise returns the Koin full-name string for it.
                return KClassExtKt.getFullName(clas);
            case 23:
                Map.Entry entry = (Map.Entry) p;
                // Forwards the map entry to a static helper on the Braze data-store companion.
                return EventDuplicationValidatorDataStoreProvider$Companion.d(entry);
            case 24:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) p;
                int ignored = CommonComponentsKt.e;
                semanticsPropertyReceiver.getClass();
                // Marks the node with the button role; the return is Unit, as Compose semantics
                // blocks need.
                SemanticsPropertiesKt.setRole_kuIjeqM(semanticsPropertyReceiver, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            case 25:
                SemanticsPropertyReceiver semanticsPropertyReceiver2 = (SemanticsPropertyReceiver) p;
                semanticsPropertyReceiver2.getClass();
                // Hides the node from accessibility services and returns Unit.
                SemanticsPropertiesKt.hideFromAccessibility(semanticsPropertyReceiver2);
                return Unit.INSTANCE;
            case 26:
                String str = (String) p;
                // Identity mapping with a null check: the same string comes back, and null throws.
                str.getClass();
                return str;
            case 27:
                AliasEntity aliasEntity = (AliasEntity) p;
                aliasEntity.getClass();
                // Expiry as epoch milliseconds, or null when the alias has none.
                Date expiry = aliasEntity.getExpiry();
                if (expiry != null) {
                    return Long.valueOf(expiry.getTime());
                }
                return null;
            case 28:
                AliasIdentity aliasIdentity = (AliasIdentity) p;
                aliasIdentity.getClass();
                // Null-checks the identity, then returns its tag.
                return aliasIdentity.getTag();
            default:
                // Reached by any selector outside 0 to 28; expects a list of AliasEntity.
                List<AliasEntity> list = (List) p;
                list.getClass();
                Iterable<AliasEntity> iterable = list;
                // Group aliases by priority, sort the groups, then number each group by its position
                LinkedHashMap groups = new LinkedHashMap();
                // LinkedHashMap keeps priorities in first-seen order; a null priority is a valid
                // key and forms its own group.
                for (AliasEntity entity : iterable) {
                    Integer priority = entity.getPriority();
                    Object group = groups.get(priority);
                    if (group == null) {
                        group = new ArrayList();
                        groups.put(priority, group);
                    }
                    ((List) group).add(entity);
                }
                // Each map entry becomes a Pair whose second component is the group's entity list,
                // as the loop below reads it.
                Iterable pairs = (Iterable) MapUtils.toList(groups);
                Comparator comparator = FloatComparator.nullsLast(FloatComparator.naturalOrder());
                // Kotlin's sortedWith is stable, so groups that compare equal keep their
                // first-seen order.
                Iterable sortedPairs = (Iterable) CollectionsKt___CollectionsKt.sortedWith(pairs, new AliasPublisher$publishAliases$lambda$4$$inlined$compareBy$1<>(comparator));
                ArrayList result = new ArrayList();
                // The index counts groups, not aliases. Priorities 5, 1, 5, null give groups
                // 5:[a,c], 1:[b] and null:[d]; if the sort orders them 1, 5, null, b gets 0, a and
                // c get 1, and d gets 2.
                int index = 0;
                for (Object pair : sortedPairs) {
                    int next = index + 1;
                    // Guards the int counter the way Kotlin's indexed iteration does, throwing
                    // once it has wrapped negative.
                    if (index < 0) {
                        CollectionsKt__CollectionsKt.throwIndexOverflow();
                    }
                    Iterable entities = (Iterable) ((List) ((Pair) pair).component2());
                    ArrayList identities = new ArrayList(CollectionUtils.collectionSizeOrDefault(entities, 10));
                    for (AliasEntity entity : (Iterable<AliasEntity>) entities) {
                        // Each alias becomes an identity with its name, its tag and its group's
                        // position, so aliases sharing a priority share an index.
                        identities.add(new AliasIdentity(entity.getName(), entity.getTag(), index));
                    }
                    ListUtils.addAll(result, identities);
                    index = next;
                }
                // A flat list in sorted group order, keeping input order within each group; an
                // empty input list gives an empty result.
                return result;
        }
    }
}
