package com.velsarix.android.models

/** Source of an internal message from an in-app message web view ("iam_internal.source"). */
enum class ResponseSource(val value: String) {
    WINDOW_RESIZE("window_resize"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String): ResponseSource = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
