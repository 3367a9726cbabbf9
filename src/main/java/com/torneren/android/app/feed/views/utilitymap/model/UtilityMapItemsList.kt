package com.torneren.android.app.feed.views.utilitymap.model

/** The items found, and whether the service searched around the station instead of the user. */
data class UtilityMapItemsList(val items: List<UtilityMapItem>, val isDefaultLocation: Boolean)
