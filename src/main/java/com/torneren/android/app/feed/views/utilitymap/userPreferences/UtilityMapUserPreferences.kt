package com.torneren.android.app.feed.views.utilitymap.userPreferences

import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategory

/** The category filters the user chose on the map. */
interface UtilityMapUserPreferences {
    fun getSavedCategoriesList(): List<UtilityMapCategory>
    fun saveCategoriesList(categories: List<UtilityMapCategory>)
}
