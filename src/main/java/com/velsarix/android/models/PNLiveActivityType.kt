/*
 * Kinds of live activity event. fromValue lowercases its input, so "START" gives START and any
 * unmatched string gives UNKNOWN.
 */
package com.velsarix.android.models

enum class PNLiveActivityType(val value: String) {
    START("start"),
    UPDATE("update"),
    END("end"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String): PNLiveActivityType = entries.firstOrNull { it.value == value.lowercase() } ?: UNKNOWN
    }
}
