/*
 * Builds Firebase Analytics parameter bundles and logs events through a FirebaseAnalytics instance
 * created once per manager. Each path starts from the platform, app name and market name resolved
 * at construction. Screen views and banner refreshes take their whole parameter set from
 * buildParams, while generic and video events put the caller's own event bundle on top of those
 * base values. Navigation context from Meta is spread over three collection levels, and null or
 * empty values are dropped before each map becomes a Bundle keyed by the dimension's name.
 */
package com.torneren.android.app.ads_analytics.firebase

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.StationResourceResolver
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber
import java.util.Date
import java.util.Locale

class FirebaseAnalyticsManager(
    stationResourceResolver: StationResourceResolver,
    appContext: Context
) {
    /**
     * Uppercased with Locale.US so the value doesn't change with the device language, for example
     * under a Turkish locale where "i" would not become "I".
     */
    private val marketName: String = appContext.getString(stationResourceResolver.apiStationResId).uppercase(Locale.US)
    private val appName:String = appContext.getString(stationResourceResolver.appNameResId)
    private val analytics = FirebaseAnalytics.getInstance(appContext)

    fun buildParams(
        meta: Meta,
        screenName: String,
        dataType: String?,
        coid: String?
    ): Map<FirebaseAnalyticsDimension, String> {
        // Stamped at call time in UTC to the second, with no zone suffix in the pattern.
        val hitTimestamp = HtvDateUtils.getDateInFormat(Date(), "UTC", "yyyy-MM-dd'T'HH:mm:ss")
        val navContext = meta.navContext
        val navContextSize = navContext?.size
        // Missing leading navigation levels are reported as "undefined"
        val (primaryCollection, sectionName, subsectionName) = when {
            navContextSize == 3 -> Triple(
                navContext!![0],
                navContext[1],
                navContext[2]
            )

            // A two-element context ["news", "local"] yields primary "undefined", section "news"
            // and subsection "local"; a null, empty or longer-than-three list falls to the else
            // branch.
            navContextSize == 2 -> Triple("undefined", navContext!![0], navContext[1])
            navContextSize == 1 -> Triple("undefined", "undefined", navContext!![0])
            else -> Triple("undefined", "undefined", "undefined")
        }
        // Values may be null here and are filtered out below; AllCollections has encoded "%2C"
        // separators turned back into commas.
        val unfiltered = mapOf(
            FirebaseAnalyticsDimension.Platform to "App",
            FirebaseAnalyticsDimension.AppName to appName,
            FirebaseAnalyticsDimension.MarketName to marketName,
            FirebaseAnalyticsDimension.ScreenName to screenName,
            FirebaseAnalyticsDimension.MediaType to dataType?.uppercase(Locale.US),
            FirebaseAnalyticsDimension.Coid to coid,
            FirebaseAnalyticsDimension.HitTimestamp to hitTimestamp,
            FirebaseAnalyticsDimension.SourceSite to meta.sourceSite,
            FirebaseAnalyticsDimension.PublishDate to meta.publishDate,
            FirebaseAnalyticsDimension.PrimaryCollection to primaryCollection,
            FirebaseAnalyticsDimension.SectionName to sectionName,
            FirebaseAnalyticsDimension.SubsectionName to subsectionName,
            FirebaseAnalyticsDimension.AllCollections to meta.allCollections?.replace("%2C", ",")
        )
        // Entries that are null or empty are dropped first, so the "" fallback never applies and
        // only narrows the value type to String.
        return unfiltered.filterNot { it.value.isNullOrEmpty() }
            .mapValues { it.value ?: "" }
    }

    fun sendEvent(event: FirebaseEvent) {
        // Empty app or market names are left out of the bundle; the mapValues step keeps values
        // unchanged.
        val applicationMetaData = mapOf(
            FirebaseAnalyticsDimension.Platform to "App",
            FirebaseAnalyticsDimension.AppName to appName,
            FirebaseAnalyticsDimension.MarketName to marketName,
        ).filterValues { it.isNotEmpty() }
            .mapValues { it.value }

        val params = applicationMetaData.map {
            it.key.name to it.value
        }.toTypedArray().let {
            bundleOf(*it)
        }
        // The event's own params are added after the base values, so a key in the event bundle
        // with the same name replaces the base entry.
        event.params?.let {
            params.putAll(it)
        }
        Timber.tag(LOG_TAG)
            .d("Sending FirebaseAnalytics event: ${event.name} with params $params")
        analytics.logEvent(event.name, params)
    }

    /**
     * The story id travels as the Coid parameter, and going through sendEvent adds the base
     * platform, app and market values.
     */
    fun logVisaBannerClick(storyNid: String) = sendEvent(FirebaseEvent.UserTappedNearMeMapInArticle(bundleOf(FirebaseAnalyticsDimension.Coid.name to storyNid)))

    fun sendScreenView(meta: Meta, screenName: String, dataType: String?, coid: String?) {
        val params = buildParams(
            meta = meta,
            screenName = screenName,
            dataType = dataType,
            coid = coid
        ).map {
            it.key.name to it.value
        }.toTypedArray().let {
            bundleOf(*it)
        }
        val event = FirebaseEvent.ScreenView(params)
        Timber.tag(LOG_TAG).d("Sending FirebaseAnalytics Screenview with params ${event.params}")
        analytics.logEvent(event.name, event.params)
    }

    /**
     * Meta may be null, in which case all three collection levels become "undefined" and
     * AllCollections is omitted.
     */
    fun sendVideoEvent(event: FirebaseEvent, meta: Meta?) {
        val navContext = meta?.navContext
        val navContextSize = navContext?.size
        val (primaryCollection, sectionName, subsectionName) = when {
            navContextSize == 3 -> Triple(
                navContext!![0],
                navContext[1],
                navContext[2]
            )

            navContextSize == 2 -> Triple("undefined", navContext!![0], navContext[1])
            navContextSize == 1 -> Triple("undefined", "undefined", navContext!![0])
            else -> Triple("undefined", "undefined", "undefined")
        }
        val unfiltered = mapOf(
            FirebaseAnalyticsDimension.Platform to "App",
            FirebaseAnalyticsDimension.AppName to appName,
            FirebaseAnalyticsDimension.MarketName to marketName,
            FirebaseAnalyticsDimension.PrimaryCollection to primaryCollection,
            FirebaseAnalyticsDimension.SectionName to sectionName,
            FirebaseAnalyticsDimension.SubsectionName to subsectionName,
            FirebaseAnalyticsDimension.AllCollections to meta?.allCollections?.replace("%2C", ",")
        )
            .filterNot { it.value.isNullOrEmpty() }
            .mapValues { it.value ?: "" }

        val params = unfiltered.map {
            it.key.name to it.value
        }.toTypedArray().let {
            bundleOf(*it)
        }
        // Event params are put last, so they override any collection or base dimension that shares
        // a key.
        event.params?.let {
            params.putAll(it)
        }
        Timber.tag(LOG_TAG).d("Sending FirebaseAnalytics Video event: ${event.name} with params $params")

        analytics.logEvent(event.name, params)
    }

    /**
     * Sends the same parameter set as sendScreenView, wrapped in a BannerRefresh event instead of
     * a ScreenView.
     */
    fun sendBannerRefreshEvent(meta: Meta, screenName: String, dataType: String?, coid: String?) {
        val params = buildParams(
            meta = meta,
            screenName = screenName,
            dataType = dataType,
            coid = coid
        ).map {
            it.key.name to it.value
        }.toTypedArray().let {
            bundleOf(*it)
        }
        val event = FirebaseEvent.BannerRefresh(params)
        Timber.tag(LOG_TAG)
            .d("Sending FirebaseAnalytics banner_refresh event with params ${event.params}")
        analytics.logEvent(event.name, event.params)
    }
}
