package com.torneren.android.app.feed.views.utilitymap.marker

/** The marker of the selected item is drawn larger than the others. */
enum class MarkerState { ACTIVE, INACTIVE }
