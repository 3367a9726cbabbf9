/*
 * Provides one shared Json configuration whose decoding skips input keys that the target class
 * does not declare.
 */
package com.welredor.queryengine

import kotlinx.serialization.json.Json

object PJson {
    val json = Json {
        ignoreUnknownKeys = true
    }
}
