/*
 * Thin wrapper over one private SharedPreferences file, offering typed reads and writes that are
 * applied asynchronously. putValue picks the setter from the value's runtime type, and a null
 * value removes the key.
 */
package com.velsarix.android;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Reflection;

public final class PreferencesStore {

  public final SharedPreferences preferences;

  public PreferencesStore(Context context, String name) {
    this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public static String getString(PreferencesStore store, String key) {
    return store.preferences.getString(key, null);
  }

  public final Integer getIntOrNull(String key) {
    // contains is checked first, so a missing key yields null rather than the 0 fallback.
    return preferences.contains(key) ? preferences.getInt(key, 0) : null;
  }

  public final long getLong(String key, Long otherwise) {
    // A null default is treated as 0.
    return preferences.getLong(key, otherwise != null ? otherwise : 0L);
  }

  public final void putValue(String key, Object value) {
    SharedPreferences.Editor editor = preferences.edit();
    putValueToEditor(editor, key, value);
    // apply updates memory at once and writes to disk in the background, without reporting
    // failure.
    editor.apply();
  }

  public static void putValueToEditor(SharedPreferences.Editor editor, String key, Object value) {
    // Supported types are String, Integer, Float, Boolean and Long; any other type, such as
    // Double, throws.
    if (value == null) {
      editor.remove(key);
    } else if (value instanceof String) {
      editor.putString(key, (String) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, ((Number) value).intValue());
    } else if (value instanceof Float) {
      editor.putFloat(key, ((Number) value).floatValue());
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Long) {
      editor.putLong(key, ((Number) value).longValue());
    } else {
      // The exception is thrown before putValue reaches apply, so nothing is written for the
      // rejected key.
      throw new IllegalStateException("Unsupported type "
              + Reflection.getOrCreateKotlinClass(value.getClass()).getQualifiedName() + " for key " + key);
    }
  }

  public final void remove(String key) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(key);
    editor.apply();
  }
}
