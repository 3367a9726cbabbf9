package com.torneren.android.utils.support

import android.view.View
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A wrapper for an onClickListener that sends the given event to Firebase before running the click action.
 *
 */
class FeedClickListener(
    private val firebaseEvent: FirebaseEvent?,
    feedDistance: Int,
    meta: Meta?,
    private val onClickAction: () -> Unit
) : View.OnClickListener, KoinComponent {

    /**
     * Resolved lazily from Koin on the first click that has an event.
     */
    private val analyticsManager  by inject<FirebaseAnalyticsManager>()


    override fun onClick(v: View) {
        // The event is optional. The click action runs whether or not an event was sent.
        firebaseEvent?.let {
            analyticsManager.sendEvent(firebaseEvent)
        }
        onClickAction.invoke()
    }
}
