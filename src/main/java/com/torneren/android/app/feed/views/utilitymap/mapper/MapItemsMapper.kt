/*
 * Turns remote category groups into one flat list of map items, each tagged with its full UI
 * category. A group whose category id matches no entry in categoriesDetails is dropped along with
 * all its items. Within a group, any item whose latitude or longitude is missing or not a number
 * is skipped.
 */
package com.torneren.android.app.feed.views.utilitymap.mapper

import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.model.data.GeoPoint
import com.elnefen.utilitymap.data.model.UtilityMapCategoryData
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategory
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem

/**
 * Map from [UtilityMapCategoryData] to [UtilityMapItem]
 */
class MapItemsMapper {

    fun map(
        categoriesReferencesWithChildItems: List<UtilityMapCategoryData>,
        categoriesDetails: List<UtilityMapCategory>
    ): List<UtilityMapItem> {
        // Output keeps input order, group by group. Both coordinates must parse: for example, lat
        // "40.7" with lon "abc" drops that item. A missing display id becomes 0, and a missing
        // investigating flag becomes false.
        return categoriesReferencesWithChildItems
            .mapNotNull { categoryDataItem: UtilityMapCategoryData ->
                val categoryId = categoryDataItem.cat ?: ""
                // Uses the first detail with a matching id. A group with a null cat is looked up
                // as the empty string, so it survives only if some detail has an empty id.
                val category = categoriesDetails.find { it.id == categoryId }
                category?.let {
                    // Returns Pair<UtilityMapCategory, List<UtilityMapItemData>>
                    category to categoryDataItem.items.makeSafe()
                }
            }
            .flatMap { (category, dataItems) ->
                dataItems.mapNotNull { dataItem ->
                    dataItem.lat?.toDoubleOrNull()?.let { latitude ->
                        dataItem.lon?.toDoubleOrNull()?.let { longitude ->
                            UtilityMapItem(
                                title = dataItem.title ?: "",
                                location = GeoPoint(latitude, longitude),
                                distance = dataItem.dist ?: "",
                                timestamp = dataItem.updatedAt ?: "",
                                shareUrl = dataItem.shareUrl ?: "",
                                shareType = dataItem.type,
                                image = dataItem.img,
                                contentId = dataItem.displayId ?: 0,
                                category = category,
                                developing = dataItem.investigating ?: false,
                                collection = dataItem.collection,
                                station = dataItem.station,
                                roverId = dataItem.id,
                                type = dataItem.type,
                                pubDate = dataItem.pubDate
                            )
                        }
                    }
                }
            }
    }
}
