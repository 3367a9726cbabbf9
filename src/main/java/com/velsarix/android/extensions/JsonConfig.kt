package com.velsarix.android.extensions

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Shared Json configuration for decoding payloads.
 *
 * Unknown keys are ignored, invalid values are coerced to their defaults, and enum names
 * are matched case-insensitively.
 */
internal object JsonConfig {
    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        // An unknown enum string, or a null for a non-nullable property, falls back to the
        // declared default.
        builder.coerceInputValues = true
        // This also applies to SerialName values, so "ACCEPTED" matches "accepted".
        builder.decodeEnumsCaseInsensitive = true
    }

    val lenientJson = Json { configureJson(this) }
}
