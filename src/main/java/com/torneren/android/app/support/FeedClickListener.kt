/*
 * Click listener that, on every tap, first sends a "navigation"/"tapthrough" analytics event with
 * the meta and feed distance, then runs the given action.
 */
package com.torneren.android.app.support

import android.view.View
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.ads_analytics.AnalyticsService

class FeedClickListener(val feedDistance: Int, val meta: Meta?, private val onClickAction: () -> Unit): View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsService.instance.sendEvent(
                meta,
                "navigation",
                "tapthrough",
                feedDistance = feedDistance
        )

        // Runs only after sendEvent returns.
        onClickAction()
    }
}
