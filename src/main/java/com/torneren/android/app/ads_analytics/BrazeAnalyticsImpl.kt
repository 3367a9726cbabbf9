/*
 * Forwards app usage to Braze. Methods without arguments log named custom events through logEvent,
 * which prints each event before handing it to Braze. The setters write attributes on the current
 * user and do nothing when Braze has no current user. Zip attributes come from the active zip
 * tracker and the severe weather store, and the severe weather zips are also added to the shared
 * ZipQueriesFactory. Calls that take content meta launch coroutines on a background scope backed
 * by a SupervisorJob, so one failing launch does not cancel the others.
 */
package com.torneren.android.app.ads_analytics

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.elnefen.android.hub.getLOG_TAG
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.DataUtils
import com.torneren.android.app.utils.HashUtils
import com.torneren.android.app.utils.content.GetContentMeta
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.ZipQueriesFactory
import com.torneren.android.app.utils.location.ZipQuery
import com.torneren.android.app.utils.preferences.ArticlePreferences
import java.security.NoSuchAlgorithmException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.sydalor.android.content.logSharedContent
import net.sydalor.android.content.logStoryViewedCategories
import org.koin.core.component.KoinComponent

class BrazeAnalyticsImpl(
    private val context: Context,
    private val activeZipTracker: IActiveZipTracker,
    private val severeWeatherStore: SevereWeatherStore,
    internal val contentMeta: GetContentMeta,
    internal val braze: Braze,
    dispatchers: CoroutineDispatcherProvider,
    private val articlePreferences: ArticlePreferences,
    ) : BrazeAnalytics, CoroutineScope, KoinComponent {

    /**
     * A single SupervisorJob is created with the background dispatcher and stored, so every launch
     * from this class shares the same parent job.
     */
    private val godContext = SupervisorJob().plus(dispatchers.bg)
    override val coroutineContext: CoroutineContext get() = godContext

    /**
     * Every custom event passes through here. It prints the event to standard output under the log
     * tag, adding the properties' JSON form when they are present, then gives Braze the same name
     * and the properties, which may be null.
     */
    internal fun logEvent(name: String, properties: BrazeProperties?) {
        if (properties != null) {
            val event = "BrazeEvent: $name | Properties: ${properties.forJsonPut()}"
            println(
                "${getLOG_TAG()} D: $event"
            )
        } else {
            val event = "BrazeEvent: $name"
            println(
                "${getLOG_TAG()} D: $event"
            )
        }

        braze.logCustomEvent(name, properties)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun changeUser(email: String) {
        // The email is hashed with SHA-256 before it becomes the Braze user id. As declared by
        // @Throws, a NoSuchAlgorithmException reaches the caller.
        braze.changeUser(HashUtils.getSHA256(email))
    }

    override fun checkedClosingsAndDelays() {
        logEvent("Category_closings_and_delays", null)
    }

    override fun checkedNearMeMap() {
        logEvent("Category_nearme_map", null)
    }

    override fun checkedRadar() {
        logEvent("Category_weather_radar", null)
    }

    override fun checkedTrafficMap() {
        logEvent("Category_traffic_map", null)
    }

    override fun checkedWeather() {
        logEvent("Checked Weather", null)
    }

    override fun checkedWeatherAlerts() {
        logEvent("Category_weather_alerts", null)
    }

    override fun checkedWeatherPage() {
        logEvent("Category_weather_home", null)
    }

    override fun clickedBreakingNewsBar() {
        logEvent("Category_breaking_news_bar", null)
    }

    /**
     * Rebuilds the alerts_weather_zips list each time. Valid stored severe weather zips come
     * first, then the follow-me zip, added only when follow-me is enabled, the zip is valid and it
     * is not already listed. Example: with stored 11111 and 22222 and a follow-me zip of 22222,
     * the list stays [11111, 22222].
     */
    override fun refreshUserSevereWeatherZips() {
        val userZips = mutableListOf<String>()

        val followMeZip = activeZipTracker.followMeZip
        val weatherZips = severeWeatherStore.severeWeatherZips
        // A null stored list counts as empty, and duplicates inside the stored list are kept.
        val validZips = weatherZips?.filter { DataUtils.isZipValid(it) } ?: emptyList()

        if(validZips.isNotEmpty()) userZips.addAll(validZips)

        if (severeWeatherStore.isFollowMeEnabled) {
            if (DataUtils.isZipValid(followMeZip) && !userZips.contains(followMeZip)) userZips.add(
                followMeZip
            )
        }

        // The array is sent even when it is empty.
        braze.currentUser?.setCustomAttributeArray("alerts_weather_zips", userZips.toTypedArray())

        // The same list, including any follow-me zip, is added to the shared ZipQueriesFactory
        // instance as ZipQuery objects.
        ZipQueriesFactory.getInstance().add(userZips.map { zip -> ZipQuery(zip, "") })
    }

    override fun requestImmediateDataFlush() {
        println(
            "${getLOG_TAG()} D: BrazeEvent requestImmediateDataFlush() called"
        )
        // Asks Braze to send its queued data now instead of waiting for its own flush.
        braze.requestImmediateDataFlush()
    }

    override fun scrolledToTopPicks() {
        logEvent("Category_article_scroll", null)
    }

    override fun sendAddedToSubscriptionGroupEvent(subscriptionGroup: String?) {
        val properties = BrazeProperties()
        properties.addProperty("subscription_group_id", subscriptionGroup)
        logEvent("added_to_subscription_group", properties)
    }

    override fun setEnabledAutoplayVideos(enabled: Boolean) {
        braze.currentUser?.setCustomUserAttribute("Enabled Autoplay Video", enabled)
    }

    override fun setFollowMeWeatherOn(enabled: Boolean) {
        braze.currentUser?.setCustomUserAttribute("follow_me_weather", enabled)
    }

    override fun setLightningNearbyOn(enabled: Boolean) {
        braze.currentUser?.setCustomUserAttribute("alerts_lightning", enabled)
    }

    override fun setStormApproachingOn(enabled: Boolean) {
        braze.currentUser?.setCustomUserAttribute("alerts_storm_approaching", enabled)
    }

    override fun setUserEmail(email: String) {
        braze.currentUser?.setEmail(email)
    }

    override fun setUserGeoHash(geoHash: String) {
        braze.currentUser?.setCustomUserAttribute("geohash", geoHash)
    }

    override fun setUserPushSubscription(alertName: String, subscribed: Boolean) {
        braze.currentUser?.setCustomUserAttribute(alertName, subscribed)
    }

    override fun sharedAContent(meta: Meta?, coid: Int) {
        // The helper runs in a coroutine on this scope and receives this instance with meta and
        // coid, so this method returns before the event is logged.
        launch { logSharedContent(meta, this@BrazeAnalyticsImpl, coid) }
    }

    override fun storyViewedCategories(meta: Meta?, coid: Int) {
        launch { logStoryViewedCategories(meta, this@BrazeAnalyticsImpl, coid) }
    }

    override fun unSetUserGeoHash() {
        braze.currentUser?.unsetCustomUserAttribute("geohash")
    }

    /**
     * Chooses the zip source by location permission: the current-location zip when permission is
     * granted, otherwise the manually entered zip. An invalid result falls back to the tracker's
     * default zip, which is sent without a validity check.
     */
    override fun updateBrazeCurrentZip() {
        var zip: String? = null

        if (context.hasLocationPermissions()) {
            zip = activeZipTracker.userCurrentLocationZip
        } else {
            zip = activeZipTracker.userManuallyInputtedZip
        }

        if (!DataUtils.isZipValid(zip)) {
            zip = null
        }

        if (zip == null) {
            zip = activeZipTracker.defaultZip
        }

        braze.currentUser?.setCustomUserAttribute("current_zip", zip)
    }

    override fun viewedAGallery() {
        logEvent("Viewed a Gallery", null)
    }

    override fun viewedAStory() {
        logEvent("Viewed a Story", null)
    }

    override fun viewedNearMeArticle() {
        logEvent("Category_nearme_articles", null)
    }

    override fun watchedANewcast() {
        logEvent("Watched a Newscast", null)
        // Each newscast also raises the Newscasts Watched counter by one.
        braze.currentUser?.incrementCustomUserAttribute("Newscasts Watched", 1)
    }

    /**
     * Every call logs story categories and adds one to Videos Watched. The Viewed a Video event is
     * logged only while the stored userViewedAVideo flag is still false.
     */
    override fun watchedAVideo(meta: Meta?, coid: Int) {
        storyViewedCategories(meta, coid)
        braze.currentUser?.incrementCustomUserAttribute("Videos Watched", 1)

        if (!articlePreferences.userViewedAVideo) {
            // The flag is set before the event is logged, so later calls skip the event.
            articlePreferences.userViewedAVideo = true
            logEvent("Viewed a Video", null)
        }
    }

    override fun watchedLiveNews() {
        logEvent("Category_live_news", null)
    }

    override fun watchedVideocast() {
        logEvent("Category_weather_video", null)
    }

    override fun watchedVodNews() {
        logEvent("Category_vod_news", null)
    }

    companion object
}
