/*
 * Picks one of three holders by the nowcast's mode, binds the data to it and returns that holder's
 * root view with a new click listener. Unknown modes log an error and return null. Each holder is
 * inflated from parentView the first time its mode is requested and reused after that. Repeated
 * calls for the same mode therefore return the same View instance with its content refreshed.
 */
package com.torneren.android.app.customview.appbar.nowcast

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.elnefen.magnumapi.network.model.type.NowcastMode
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.IAnalyticsService
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

/**
 * Manages view initialization for different Nowcast [NowcastMode].
 *
 * This class is also responsible for instrumenting click listeners with analytics.
 */
class NowcastViewsManager(
    private val parentView: ViewGroup,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
    private val analyticsService: IAnalyticsService,
    private val brazeAnalytics: BrazeAnalytics,
    private val navigator: INavigator,
    private val firebaseUserPropertiesCoordinator: FirebaseUserPropertiesCoordinator,
) : INowcastViewsManager {

    /**
     * These are Lazy objects rather than delegated properties, so they are read through .value.
     * Layouts for modes that never occur are never inflated.
     */
    private val liveHolder = lazy { NowcastLiveHolder.create(parentView) }
    private val onDemandHolder = lazy { NowcastOnDemandHolder.create(parentView) }
    private val upcomingHolder = lazy { NowcastUpcomingHolder.create(parentView) }

    override fun getView(nowcast: NowcastData, context: Context): View? {
        val v = when (nowcast.mode) {
            NowcastMode.demand -> onDemandHolder.value.let {
                it.updateView(nowcast)
                it.binding.root
            }
            NowcastMode.upcoming -> upcomingHolder.value.let {
                it.updateView(nowcast)
                it.binding.root
            }
            NowcastMode.live -> liveHolder.value.let {
                it.updateView(nowcast)
                it.binding.root
            }
            else -> {
                Timber.tag(LOG_TAG)
                Timber.e("invalid nowcast mode: ${nowcast.mode}")
                null
            }
        }

        // The listener is replaced on every call because the view is reused. Clicks then carry the
        // latest nowcast and context rather than the data the view was first created for. A null
        // view skips this.
        v?.setOnClickListener(
            NowcastClickListener(
                analyticsService = analyticsService,
                firebaseAnalytics = firebaseAnalyticsManager,
                brazeAnalytics = brazeAnalytics,
                navigator = navigator,
                userPropertiesCoordinator = firebaseUserPropertiesCoordinator,
                data = nowcast,
                parentViewContext = context,
            ),
        )

        return v
    }
}
