package com.torneren.android.app.support

import android.view.View
import com.elnefen.magnumapi.network.model.data.Meta

/**
 * Replaces any existing click listener; each tap logs a tapthrough, then runs onClickAction.
 */
fun View.setOnFeedClickListener(feedDistance: Int, meta: Meta?, onClickAction: () -> Unit) {

    val listener = FeedClickListener(feedDistance, meta, onClickAction)

    this.setOnClickListener(listener)
}
