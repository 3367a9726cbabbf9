package com.torneren.android.app.ads_analytics

import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.kotlinextensions.changeUrlHostTo
import com.torneren.android.app.utils.kotlinextensions.getLOG_TAG
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Sends screen views to Velledex and Firebase, and banner refresh events to Firebase. A null meta
 * is logged as an error and nothing is sent.
 */
class AnalyticsService(
    dispatchers: CoroutineDispatcherProvider,
    private val analyticsManager: FirebaseAnalyticsManager,
    ) : IAnalyticsService, CoroutineScope {

    private val coroutineDispatcher = dispatchers.bg

    override var startTime: Long = 0

    /**
     * Derives the screen name from meta with buildScreenName, then delegates to the explicit-name
     * overload.
     */
    override fun sendScreenView(meta: Meta?, dataType: String?, coid: String?) =
        if (meta == null) {
            Timber.tag(getLOG_TAG()).e("Error sending screenview: meta is null!")
        } else {
            sendScreenView(meta, meta.buildScreenName(), dataType, coid)
        }


    override val coroutineContext: CoroutineContext get() = coroutineDispatcher

    override fun sendBannerRefreshEvent(meta: Meta?, dataType: String?, coid: String?) =
        if (meta == null) {
            Timber.tag(getLOG_TAG()).e("Error sending banner refresh event: meta is null!")
        } else {
            analyticsManager.sendBannerRefreshEvent(
                meta,
                meta.buildScreenName(),
                dataType,
                coid,
            )
        }

    override fun sendScreenView(meta: Meta?, screenName: String, dataType: String?, coid: String?) =
        if (meta == null) {
            Timber.tag(getLOG_TAG()).e("Error sending screenview: meta is null!")
        } else {
            // A null or blank URL is passed to Velledex as an empty string. Content from the
            // htv-national-desk source site is tracked under the station host instead of its own.
            val url = meta.url.let {
                if (it.isNullOrBlank()) {
                    ""
                } else if (meta.sourceSite == "htv-national-desk") {
                    it.changeUrlHostTo("www.station.example")
                } else it
            }
            // Velledex is called before Firebase, and both receive the same meta.
            VelledexWrapper.trackUrl(url)
            analyticsManager.sendScreenView(meta, screenName, dataType, coid)
        }

    companion object {
        /**
         * Uses analyticsScreenname if it is non-empty, else "/" plus analyticsCat, else an empty
         * string. For example, a null screen name with category "news" gives "/news".
         */
        fun Meta.buildScreenName(): String {
            return analyticsScreenname
                .takeUnless { it.isNullOrEmpty() }
                ?: analyticsCat
                    .takeUnless { it.isNullOrEmpty() }
                    ?.let { "/$analyticsCat" }
                ?: ""
        }
    }
}
