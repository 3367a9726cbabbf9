/*
 * Maps the config's categories to map icons with a fresh MapIconCategoryMapper, then has
 * mapMarkerBitmapStore pre-cache all of those icon resources.
 */
package net.sydalor.android.feed

import com.elnefen.magnumapi.network.model.config.ViciniConfig
import com.torneren.android.app.feed.FeedViewModel
import com.torneren.android.app.feed.views.utilitymap.mapper.MapIconCategoryMapper

suspend fun FeedViewModel.mapIconPreloader(config: ViciniConfig) {
    val mapper = MapIconCategoryMapper()
    val mappedIcons = mapper.map(config.categories)
    mapMarkerBitmapStore.preCacheAllResources(mappedIcons)
}
