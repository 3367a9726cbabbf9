package com.velsarix.android.enums

/** The action a message's page reports through its JavaScript bridge. */
enum class PNAppMessageActionIdentifier(val value: String) {
    PAGE_LOAD_COMPLETED("page_load_completed"),
    IAM_PRIMARY("iam_primary"),
    IAM_SECONDARY("iam_secondary"),
    IAM_CLOSE("iam_close"),
    NONE("none");

    companion object {
        fun fromValue(value: String?): PNAppMessageActionIdentifier = entries.firstOrNull { it.value == value } ?: NONE
    }
}
