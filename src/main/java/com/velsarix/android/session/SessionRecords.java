/*
 * Persists per-message bookkeeping in a session store's preferences: last-seen times, a history of
 * view timestamps, view counts and trigger key/value pairs. Each helper works only through the
 * store's getConfig() preferences, and for triggers through its ignored-key set. Values are kept
 * as JSON text from kotlinx.serialization. recordLastSeen writes one last-seen entry and then
 * appends to the history, which appendViewTimestamp rewrites in full after reading it through
 * loadTimestamps.
 */
package com.velsarix.android.session;

import android.content.SharedPreferences;

import com.velsarix.android.PreferencesStore;
import com.velsarix.android.SdkLogHolder;
import com.velsarix.android.util.JsonDefaults;
import com.velsarix.android.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.HashMapSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;

import net.sydalor.android.collections.MapUtils;

public abstract class SessionRecords {
    /**
     * Writes the current time under a per-id key, "am_last_seen_7" for id 7, and commits
     * synchronously before the history append, which commits on its own.
     */
    public static final void recordLastSeen(SessionStore store, int id) {
        PreferencesStore config = store.getConfig();
        String key = "am_last_seen_" + id;
        Long now = TimeUtils.now();
        SharedPreferences.Editor editor = config.preferences.edit();
        PreferencesStore.putValueToEditor(editor, key, now);
        editor.commit();
        appendViewTimestamp(store, id);
    }

    public static final Date getLastSeen(SessionStore store, Integer id) {
        // Unboxing means a null id throws before any lookup; a missing key yields null rather than
        // a date.
        String key = "am_last_seen_" + id.intValue();
        return store.getConfig().preferences.contains(key) ? TimeUtils.toDate(store.getConfig().getLong(key, null)) : null;
    }

    public static final void appendViewTimestamp(SessionStore store, int id) {
        // Works on a mutable copy of the decoded history, so the loaded map is not changed in
        // place.
        Map<Integer, List<Long>> timestamps = MapUtils.toMutableMap(loadTimestamps(store));
        List<Long> stored = timestamps.get(id);
        List<Long> idTimestamps;
        // Copies the id's existing list, or starts a new one when the id has no history yet.
        if (stored == null || (idTimestamps = CollectionsKt.toMutableList(stored)) == null) {
            idTimestamps = new ArrayList<>();
        }
        idTimestamps.add(new Date().getTime());
        timestamps.put(id, idTimestamps);
        Json json = JsonDefaults.json;
        json.getSerializersModule();
        // Must match the serializer in loadTimestamps so the history reads back; kotlinx JSON
        // writes the int keys as strings, e.g. {"7":[1000,2000]}.
        LinkedHashMapSerializer serializer = new LinkedHashMapSerializer(IntSerializer.INSTANCE, new ArrayListSerializer(LongSerializer.INSTANCE));
        String timestampsString = json.encodeToString(serializer, timestamps);
        PreferencesStore config = store.getConfig();
        String key = SessionKeys.TIMESTAMPS;
        SharedPreferences.Editor editor = config.preferences.edit();
        PreferencesStore.putValueToEditor(editor, key, timestampsString);
        editor.commit();
    }

    public static final HashMap loadViewCounts(SessionStore store) {
        String jsonString = PreferencesStore.getString(store.getConfig(), "am_view_count");
        // An absent entry gives an empty map, and so does unparsable JSON after the error is
        // logged, so callers never get null or a decoding exception.
        if (jsonString == null) {
            return new HashMap<Integer, Integer>();
        }
        try {
            Json json = Json.Default;
            json.getSerializersModule();
            HashMapSerializer serializer = new HashMapSerializer(IntSerializer.INSTANCE, IntSerializer.INSTANCE);
            return (HashMap) json.decodeFromString(serializer, jsonString);
        } catch (Throwable error) {
            SdkLogHolder.logger.error("[" + store.getClass().getSimpleName() + "] Unable to parse stored AppMessage viewed occurrences: " + error);
            return new HashMap<Integer, Integer>();
        }
    }

    public static final void saveTriggers(SessionStore store, HashMap<String, String> triggers) {
        String storedString = PreferencesStore.getString(store.getConfig(), "am_triggers");
        HashMap storedTriggers = null;
        // Unlike loadViewCounts there is no catch here, so stored text that fails to decode
        // propagates out of this method.
        if (storedString != null) {
            Json json = Json.Default;
            json.getSerializersModule();
            HashMapSerializer serializer = new HashMapSerializer(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE));
            storedTriggers = (HashMap) json.decodeFromString(serializer, storedString);
        }
        if (storedTriggers == null) {
            storedTriggers = new HashMap<String, String>();
        }
        // Merges into a copy: incoming values replace stored ones under the same key, keys in the
        // store's ignored set are skipped, and stored keys absent from the input are kept. For
        // example, stored {a=1}, input {a=2, b=3} and ignored {b} give {a=2}.
        HashMap tempTriggers = new HashMap(storedTriggers);
        for(Map.Entry<String, String> entry: triggers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (store.getIgnoredKeys().contains(key)) continue;
            tempTriggers.put(key, value);
        }

        PreferencesStore config = store.getConfig();
        Json json = Json.Default;
        json.getSerializersModule();
        config.putValue("am_triggers", json.encodeToString(
                new HashMapSerializer(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                        BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)),
                tempTriggers));
    }

    public static final Map loadTimestamps(SessionStore store) {
        String timestampsString = PreferencesStore.getString(store.getConfig(), SessionKeys.TIMESTAMPS);
        if (timestampsString != null) {
            Json json = JsonDefaults.json;
            json.getSerializersModule();
            LinkedHashMapSerializer mapSerializer = new LinkedHashMapSerializer(IntSerializer.INSTANCE, new ArrayListSerializer(LongSerializer.INSTANCE));
            // The nullable serializer lets a stored JSON null decode to null, which falls through
            // to an empty map like a missing entry; decode errors are not caught.
            Map timestamps = (Map) json.decodeFromString(BuiltinSerializersKt.getNullable(mapSerializer), timestampsString);
            if (timestamps != null) {
                return timestamps;
            }
        }

        return MapUtils.emptyMap();
    }
}
