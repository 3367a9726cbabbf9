package com.torneren.android.app.feed.views.gridbox

import androidx.annotation.DrawableRes
import com.elnefen.magnumapi.network.model.content.support.ImageStub

/**
 * What one grid box cell shows; a null icon hides the icon frame.
 */
data class GridBoxViewParams(
    val titleText: String,
    val imageStub: ImageStub?,
    @DrawableRes val iconResource: Int?,
    val brandingText: String
)
