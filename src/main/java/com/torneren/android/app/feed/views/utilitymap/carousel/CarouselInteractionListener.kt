package com.torneren.android.app.feed.views.utilitymap.carousel

import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem

/** What the user does with the carousel's cards: open, page to, or share one. */
interface CarouselInteractionListener {
    fun onCarouselItemClicked(item: UtilityMapItem)
    fun onCarouselItemSelected(item: UtilityMapItem)
    fun onCarouselItemShareClicked(item: UtilityMapItem)
}
