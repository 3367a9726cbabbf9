/*
 * Contract for sending screen views and banner refresh events from a nullable Meta, plus a shared
 * start time.
 */
package com.torneren.android.app.ads_analytics

import com.elnefen.magnumapi.network.model.data.Meta

interface IAnalyticsService {
    var startTime: Long
    fun sendScreenView(meta: Meta?, screenName: String, dataType: String?, coid: String? = null)

    fun sendScreenView(meta: Meta?, dataType: String?, coid: String?)

    fun sendBannerRefreshEvent(meta: Meta?, dataType: String?, coid: String?)
}
