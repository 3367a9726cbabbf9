/*
 * Builds UI categories from the remote config list. It keeps the checked state a user saved for
 * the same id, and fills missing text fields with empty strings.
 */
package com.torneren.android.app.feed.views.utilitymap.mapper

import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.model.config.ViciniConfig
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategory
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategoryIcon

/**
 * Map from [ViciniConfig.MapCategories] to [UtilityMapCategory]
 */
class MapCategoryMapper {
    fun map(
        source: List<ViciniConfig.MapCategories>?,
        savedCategoryList: List<UtilityMapCategory>
    ): List<UtilityMapCategory> = source.makeSafe().map { remoteCategory: ViciniConfig.MapCategories ->
        val checkedValue = savedCategoryList.find {
            it.id == remoteCategory.id
        }?.checked ?: remoteCategory.defaultsOn ?: true

        UtilityMapCategory(
            id = remoteCategory.id ?: "",
            displayName = remoteCategory.displayName ?: "",
            categoryIcon = UtilityMapCategoryIcon(
                iconUrl = remoteCategory.icon ?: "",
                iconBackgroundHex = remoteCategory.hexLight ?: ""
            ),
            shouldStartChecked = checkedValue,
            checked = checkedValue
        )
    }
}
