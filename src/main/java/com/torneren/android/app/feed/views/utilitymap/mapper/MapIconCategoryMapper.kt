/*
 * Takes only the icon URL and light background hex from each remote map category, keeping source
 * order and using empty strings for missing values, the same way as the icon part of
 * MapCategoryMapper.
 */
package com.torneren.android.app.feed.views.utilitymap.mapper

import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.model.config.ViciniConfig
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategoryIcon

/**
 * Map from [ViciniConfig.MapCategories] to [UtilityMapCategoryIcon]
 */
internal class MapIconCategoryMapper {
    fun map(
        source: List<ViciniConfig.MapCategories>?,
    ): List<UtilityMapCategoryIcon> = source.makeSafe().map { remoteCategory: ViciniConfig.MapCategories ->
        UtilityMapCategoryIcon(
            iconUrl = remoteCategory.icon ?: "",
            iconBackgroundHex = remoteCategory.hexLight ?: ""
        )
    }
}
