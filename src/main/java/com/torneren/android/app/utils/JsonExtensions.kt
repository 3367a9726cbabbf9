package com.torneren.android.app.utils

import org.json.JSONObject

/**
 * Each top-level key with its value as text; nested objects and arrays become their JSON text.
 */
fun JSONObject.toStringMap(): Map<String, String> =
    keys().asSequence().associateWith { key -> get(key).toString() }
