package com.torneren.android.app.feed.views.utilitymap.carousel

import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem

/** Moves the utility map's carousel to an item. */
interface CarouselController {
    fun selectItem(index: Int)
    fun selectItem(mapItem: UtilityMapItem)
}
