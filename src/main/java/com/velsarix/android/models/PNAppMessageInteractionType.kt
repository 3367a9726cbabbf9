/*
 * Kinds of button interaction, keyed by their wire strings; fromValue maps an unknown or null key
 * to NONE.
 */
package com.velsarix.android.models

/** What a message's button does. */
enum class PNAppMessageInteractionType(val key: String) {
    OPEN_URL("open_url"),
    PROMPT_NOTIFICATIONS("prompt_notifications"),
    CLOSE("close"),
    NONE("none");

    companion object {
        fun fromValue(value: String?): PNAppMessageInteractionType = entries.firstOrNull { it.key == value } ?: NONE
    }
}
