package com.torneren.android.app.feed.views.utilitymap.carousel

import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem

/** Moves the carousel to an item (by position or by item). */
interface CarouselController {
    fun selectItem(index: Int)
    fun selectItem(mapItem: UtilityMapItem)
}
