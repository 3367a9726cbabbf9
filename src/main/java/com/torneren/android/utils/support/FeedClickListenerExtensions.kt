package com.torneren.android.utils.support

import android.view.View
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent

/**
 * Replaces any existing click listener; each tap sends [firebaseEvent] (when given), then runs
 * onClickAction.
 */
fun View.setOnFeedClickListener(
    firebaseEvent: FirebaseEvent? = null,
    feedPosition: Int,
    meta: Meta?,
    onClickAction: () -> Unit,
) = setOnClickListener(FeedClickListener(firebaseEvent, feedPosition, meta, onClickAction))
