package com.torneren.android.app.support

import android.view.View
import com.elnefen.magnumapi.network.model.data.Meta

/**
 * Replaces any existing click listener; each tap runs onClickAction (no analytics event).
 */
fun View.setOnFeedClickListener(feedDistance: Int, meta: Meta?, onClickAction: () -> Unit) {

    val listener = com.torneren.android.utils.support.FeedClickListener(null, feedDistance, meta, onClickAction)

    this.setOnClickListener(listener)
}
