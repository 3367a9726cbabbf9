package com.torneren.android.app.ads_analytics

import android.content.Context

/** The device's advertising id and the ad "site" targeting value. */
interface IAdService {
    /** Empty until the id has been read. */
    fun getAdId(): String

    fun getArgSite(context: Context): String

    var isLimitAdTrackingEnabled: Boolean
}
