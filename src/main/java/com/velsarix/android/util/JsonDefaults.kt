/*
 * One shared Json setup: ignores unknown keys, coerces bad values, case-insensitive enums.
 */
package com.velsarix.android.util

import kotlinx.serialization.json.Json

object JsonDefaults {
    @JvmField
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        decodeEnumsCaseInsensitive = true
    }
}
