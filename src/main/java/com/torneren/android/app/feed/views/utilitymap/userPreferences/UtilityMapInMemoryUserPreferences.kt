package com.torneren.android.app.feed.views.utilitymap.userPreferences

import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategory

/** Keeps the chosen filters while the app runs (a Koin single shares them between maps). */
class UtilityMapInMemoryUserPreferences : UtilityMapUserPreferences {
    private var categories: List<UtilityMapCategory> = emptyList()

    override fun getSavedCategoriesList() = categories

    override fun saveCategoriesList(categories: List<UtilityMapCategory>) {
        this.categories = categories.map { it.copy() }
    }
}
