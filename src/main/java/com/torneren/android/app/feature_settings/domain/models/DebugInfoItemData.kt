/*
 * A debug-info row's value, with a flag for whether it can be clicked.
 */
package com.torneren.android.app.feature_settings.domain.models

data class DebugInfoItemData(
    val value: String = "",
    val clickable: Boolean = false
    )
