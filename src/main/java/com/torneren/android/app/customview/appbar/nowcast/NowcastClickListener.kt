/*
 * Holds the nowcast it was built for and the context of the view that shows it. Each tap sends its
 * analytics first and navigates last.
 */
package com.torneren.android.app.customview.appbar.nowcast

import android.content.Context
import android.view.View
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.elnefen.magnumapi.network.model.type.NowcastMode
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.IAnalyticsService
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.utils.INavigator

/**
 * A tap on the nowcast banner of the appbar tray: counted as an alert bar tap (and, while live, as
 * watching the live news), then the newscast opens.
 */
class NowcastClickListener(
    private val analyticsService: IAnalyticsService,
    private val firebaseAnalytics: FirebaseAnalyticsManager,
    private val brazeAnalytics: BrazeAnalytics,
    private val navigator: INavigator,
    private val userPropertiesCoordinator: FirebaseUserPropertiesCoordinator,
    private val data: NowcastData,
    private val parentViewContext: Context,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        firebaseAnalytics.sendEvent(FirebaseEvent.UserClickedAlertBar())
        // Only live mode adds the Braze and first-content tracking; other modes send just the
        // alert bar and screen view events.
        if (data.mode == NowcastMode.live) {
            brazeAnalytics.watchedLiveNews()
            userPropertiesCoordinator.trackFirstContentLiveNews()
        }
        // The nowcast's own metadata is sent with the screen name "nowcast", and the third
        // argument is null.
        analyticsService.sendScreenView(data.metadata, "nowcast", null)
        // The stored parent context starts the activity instead of the tapped view's context, so
        // view may be null.
        navigator.startNowcastActivity(parentViewContext)
    }
}
