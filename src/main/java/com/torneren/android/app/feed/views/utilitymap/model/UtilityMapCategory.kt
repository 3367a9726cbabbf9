/*
 * Describes one map category with its icon; checked is mutable, unlike shouldStartChecked.
 */
package com.torneren.android.app.feed.views.utilitymap.model

import java.io.Serializable

data class UtilityMapCategory(
    val id: String,
    val displayName: String,
    val categoryIcon: UtilityMapCategoryIcon,
    var checked: Boolean,
    val shouldStartChecked: Boolean
): Serializable
