/*
 * Pairs a possibly absent marker icon with its anchor point, given as fractions of image width and
 * height.
 */
package com.torneren.android.app.feed.views.utilitymap.marker

import com.google.android.gms.maps.model.BitmapDescriptor

data class MarkerBitmapResult(
    val descriptor: BitmapDescriptor?,
    val anchorU: Float,
    val anchorV: Float
)
