package com.torneren.android.app.ads_analytics

import android.view.View

/** Makes the ad requests of one ad unit. */
interface AdLoader {
    /**
     * Requests a new ad, in [recycledAdView] when given (a view this loader made earlier) or in a new
     * ad view; the view, or null when no request can be made.
     */
    fun loadNewAdRequest(recycledAdView: View? = null): View?
}
