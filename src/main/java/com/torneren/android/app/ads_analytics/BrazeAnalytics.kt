/*
 * Declares the calls through which screens report to Braze. There is one call per user action
 * (checked, viewed, watched, shared, scrolled, clicked), plus setters for user attributes: e-mail,
 * geohash, autoplay, the severe weather toggles and alert push subscriptions. There is also a
 * flush request for pending data. The interface fixes no order of calls; what each call sends is
 * up to the implementation.
 */
package com.torneren.android.app.ads_analytics

import com.elnefen.magnumapi.network.model.data.Meta

/** The user's events and attributes reported to Braze. */
interface BrazeAnalytics {
    fun changeUser(email: String)
    fun checkedClosingsAndDelays()
    fun checkedNearMeMap()
    fun checkedRadar()
    fun checkedTrafficMap()
    fun checkedWeather()
    fun checkedWeatherAlerts()
    fun checkedWeatherPage()
    fun clickedBreakingNewsBar()
    fun refreshUserSevereWeatherZips()
    fun requestImmediateDataFlush()
    fun scrolledToTopPicks()
    fun sendAddedToSubscriptionGroupEvent(subscriptionGroup: String?)
    fun setEnabledAutoplayVideos(enabled: Boolean)
    fun setFollowMeWeatherOn(enabled: Boolean)
    fun setLightningNearbyOn(enabled: Boolean)
    fun setStormApproachingOn(enabled: Boolean)
    fun setUserEmail(email: String)
    fun setUserGeoHash(geoHash: String)
    fun setUserPushSubscription(alertName: String, subscribed: Boolean)
    /**
     * meta and coid identify the shared content; meta may be null.
     */
    fun sharedAContent(meta: Meta?, coid: Int)
    fun storyViewedCategories(meta: Meta?, coid: Int)
    fun unSetUserGeoHash()
    fun updateBrazeCurrentZip()
    fun viewedAGallery()
    fun viewedAStory()
    fun viewedNearMeArticle()
    fun watchedANewcast()
    fun watchedAVideo(meta: Meta?, coid: Int)
    fun watchedLiveNews()
    fun watchedVideocast()
    fun watchedVodNews()
}
