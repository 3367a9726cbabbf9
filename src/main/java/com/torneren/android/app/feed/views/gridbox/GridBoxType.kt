package com.torneren.android.app.feed.views.gridbox

/**
 * What a grid box cell opens: a story's detail, a hurricane image, or a commerce link.
 */
enum class GridBoxType {
    Details,
    Hurricane,
    Commerce
}
