/*
 * Reports user activity and settings to Braze through the Appboy SDK: events go through sendEvent,
 * which turns a Bundle into string properties, and settings are written as attributes on the SDK's
 * current user. Content events build up to four nav-context values plus the content id with
 * getParametersFromNavContextAndCoid. Sharing and category views first pass the metadata through
 * ContentMetaGetter inside a GlobalScope coroutine and report from its callback. Zip methods pick
 * zips from ActiveZipTracker and SharedPrefsUtils, check them with DataUtils and push them as
 * attributes. Methods without a Context parameter, or that default it, use the application context
 * held in the object.
 */
package com.torneren.android.app.ads_analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.application.Application
import com.torneren.android.app.utils.DataUtils
import com.torneren.android.app.utils.HashUtils
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.ZipQueries
import com.torneren.android.app.utils.content.ContentMetaGetter
import com.torneren.android.app.utils.location.ActiveZipTracker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object HTVEventTrackingUtils {
    private const val COID_PROPERTY = "COID"
    private const val EVENT_PROPERTY_1 = "value1"
    private const val EVENT_PROPERTY_2 = "value2"
    private const val EVENT_PROPERTY_3 = "value3"
    private const val EVENT_PROPERTY_4 = "value4"

    /**
     * Read once, when the object is first used, from Application.INSTANCE; methods that take a
     * context parameter shadow this field inside their bodies.
     */
    private val context = Application.INSTANCE.context

    fun sendEvent(
        context: Context,
        eventName: String,
        parameters: Bundle?
    ) {
        // Actual sending to braze
        val eventProperties = AppboyProperties()
        // Each key whose value is non-null becomes a string property via toString, so a 5 becomes
        // "5"; null values are dropped, and a null Bundle sends the event with no properties.
        parameters?.let {
            it.keySet().forEach { key ->
                it.get(key)?.let { value ->
                    eventProperties.addProperty(key, value.toString())
                }
            }
        }

        Appboy.getInstance(context).logCustomEvent(eventName, eventProperties)
    }

    fun checkedWeather(context: Context) {
        sendEvent(context, CHECKED_WEATHER_EVENT, null)
    }

    fun watchedANewcast(context: Context) {
        sendEvent(context, WATCHED_NEWSCAST_EVENT, null)

        val brazeInstance = Appboy.getInstance(context)
        // The safe call skips the counter entirely when the SDK has no current user; the event
        // above is still sent.
        brazeInstance.currentUser?.incrementCustomUserAttribute(NEWSCASTS_WATCHED_ATTRIBUTE, 1)
    }

    fun viewedAStory(context: Context) {
        sendEvent(context, VIEWED_STORY_EVENT, null)
    }

    fun viewedAGallery(context: Context) {
        sendEvent(context, VIEWED_GALLERY_EVENT, null)
    }

    internal fun getParametersFromNavContextAndCoid(meta: Meta?, coid: Int): Bundle {

        // Four null slots, one per valueN property; slots the nav context does not fill are put
        // into the Bundle as null.
        val eventArrayParameters = arrayOfNulls<String>(4)
        meta?.let {
            val navContext = it.nav_context
            if (navContext != null) {
                // minOf keeps the copy inside both arrays: a two-item nav context fills slots 0
                // and 1 and leaves 2 and 3 null, and a six-item one copies only its first four.
                System.arraycopy(
                    navContext, 0,
                    eventArrayParameters, 0, minOf(navContext.size, eventArrayParameters.size)
                )
            }
        }

        return Bundle().apply {
            putString(EVENT_PROPERTY_1, eventArrayParameters[0])
            putString(EVENT_PROPERTY_2, eventArrayParameters[1])
            putString(EVENT_PROPERTY_3, eventArrayParameters[2])
            putString(EVENT_PROPERTY_4, eventArrayParameters[3])
            // The content id is sent as its decimal string, for example 1234 becomes "1234".
            putString(COID_PROPERTY, coid.toString())
        }
    }

    fun watchedAVideo(
        context: Context,
        meta: Meta?,
        coid: Int
    ) {
        // This only launches a coroutine; the counter and first-video check below run without
        // waiting for the category event.
        storyViewedCategories(context, meta, coid)

        // how many videos user has watched
        val brazeInstance = Appboy.getInstance(context)
        brazeInstance.currentUser?.incrementCustomUserAttribute(VIDEOS_WATCHED_ATTRIBUTE, 1)

        // The flag is persisted in SharedPrefsUtils and set before sending, so only the first
        // video on this install fires the event, with no properties.
        if (!SharedPrefsUtils.userViewedAVideo) {
            SharedPrefsUtils.userViewedAVideo = true
            sendEvent(context, VIEWED_VIDEO_EVENT, Bundle())
        }
    }

    fun savedAContent(
        context: Context,
        meta: Meta,
        coid: Int
    ) {
        sendEvent(context, SAVED_CONTENT_EVENT, getParametersFromNavContextAndCoid(meta, coid))
    }

    /**
     * Returns the launched Job; the tracking happens inside the callback that ContentMetaGetter
     * invokes with the Meta it hands back, not on this thread.
     */
    fun sharedAContent(context: Context, meta: Meta?, coid: Int): Job = GlobalScope.launch {
        ContentMetaGetter(coid, meta) { newMeta: Meta ->
            // send analytic tracking event for the sharing category
            val parameters = getParametersFromNavContextAndCoid(newMeta, coid)
            sendEvent(context, SHARED_CONTENT_EVENT, parameters)

            // keep track of shared categories
            val lastCategory = newMeta.lastNavContext()
            // A null or blank last nav-context value skips the shared-categories array update; the
            // share event has already been sent.
            if (lastCategory.isNullOrBlank().not()) {
                val brazeInstance = Appboy.getInstance(context)
                brazeInstance.currentUser!!.addToCustomAttributeArray(
                    STORY_SHARED_CATEGORIES_ATTRIBUTE, lastCategory
                )
            }
        }.execute()
    }

    fun setEnabledAutoplayVideos(context: Context, enabled: Boolean) {
        val brazeInstance = Appboy.getInstance(context)
        brazeInstance.currentUser!!.setCustomUserAttribute(
            ENABLED_AUTOPLAY_VIDEO_ATTRIBUTE, enabled
        )
    }

    /**
     * The default lets callers without a Context use the application context.
     */
    fun setFollowMeWeatherOn(context: Context = this.context, enabled: Boolean) {
        val brazeInstance = Appboy.getInstance(context)
        brazeInstance.currentUser!!.setCustomUserAttribute(
            FOLLOW_ME_WEATHER_ATTRIBUTE, enabled
        )
    }

    fun setStormApproachingOn(enabled: Boolean) {
        val brazeInstance = Appboy.getInstance(context)
        brazeInstance.currentUser!!.setCustomUserAttribute(
            STORM_APPROACHING_ATTRIBUTE, enabled
        )
    }

    fun setLightningNearbyOn(enabled: Boolean) {
        val brazeInstance = Appboy.getInstance(context)
        brazeInstance.currentUser!!.setCustomUserAttribute(
            LIGHTNING_NEARBY_ATTRIBUTE, enabled
        )
    }

    /**
     * With location permission the current-location zip is used, otherwise the manually entered
     * one; if that zip is null or DataUtils rejects it, defaultZip is used instead, so the
     * attribute never gets the rejected value.
     */
    fun updateBrazeCurrentZip(context: Context = this.context) {
        // set active zip based on location permission
        val activeZip =
            (if (context.hasLocationPermissions()) ActiveZipTracker.userCurrentLocationZip
            else ActiveZipTracker.userManuallyInputtedZip)
                ?.takeIf { zip -> DataUtils.isZipValid(zip) } // null if zip is not valid, takeIf will return null
                ?: ActiveZipTracker.defaultZip // default zip

        Appboy.getInstance(context).apply {
            currentUser!!.setCustomUserAttribute(ACTIVE_ZIP_ATTRIBUTE, activeZip)
        }
    }

    fun storyViewedCategories(
        context: Context,
        meta: Meta?,
        coid: Int
    ): Job = GlobalScope.launch {
        ContentMetaGetter(coid, meta) { newMeta: Meta ->
            val structuredLastCategory = newMeta.lastNavContext().let {
                if (it.isNullOrBlank().not()) {
                    "$CATEGORY_VIEWED_EVENT_PREFIX${it!!.trim { char -> char <= ' ' }.replace(' ', '_')}"
                } else {
                    null
                }
            }

            // Only a non-blank category sends an event, and that event carries just the content
            // id.
            structuredLastCategory?.let {
                val params = Bundle()
                params.putString(COID_PROPERTY, coid.toString())
                sendEvent(context, it, params)
            }
        }.execute()
    }

    fun setUserPushSubscription(context: Context, alertName: String, subscribed: Boolean) {
        val brazeInstance = Appboy.getInstance(context)
        // The alert name itself is used as the attribute key, so each alert gets its own boolean
        // attribute.
        brazeInstance.currentUser!!.setCustomUserAttribute(alertName, subscribed)
    }

    fun setUserEmail(email: String) {
        val brazeInstance = Appboy.getInstance(context)
        brazeInstance.currentUser!!.setEmail(email)
    }

    fun changeUser(email: String) {
        // The Braze user id is the SHA-256 result from HashUtils, not the raw email; the same
        // email always maps to the same id.
        val email256 = HashUtils.getSHA256(email)
        Appboy.getInstance(context).changeUser(email256)
    }

    fun sendAddedToSubscriptionGroupEvent(subscriptionGroup: String?) {
        // A null subscription group survives bundleOf, but sendEvent drops null values, so the
        // event is then sent without that property.
        sendEvent(
            context, ADDED_TO_SUBSCRIPTION_GROUP_EVENT,
            bundleOf(SUBSCRIPTION_GROUP_ID to subscriptionGroup)
        )
    }

    fun setUserGeoHash(context: Context, geoHash: String) {
        Appboy.getInstance(context).currentUser!!.setCustomUserAttribute("geohash", geoHash)
    }

    fun unSetUserGeoHash(context: Context) {
        Appboy.getInstance(context).currentUser!!.unsetCustomUserAttribute("geohash")
    }

    fun refreshUserSevereWeatherZips(context: Context = this.context) {
        val allZips = ArrayList<String>()

        // If Follow Me is enabled and its zip is valid, it is appended as the last item of the list
        // handed off to Braze, so check for existing before adding.
        val followMeZip = ActiveZipTracker.getFollowMeZip()
        // Saved zips that DataUtils rejects are dropped; no saved list gives an empty list rather
        // than null.
        val savedZips = SharedPrefsUtils.severeWeatherZips?.filter { DataUtils.isZipValid(it) } ?: emptyList()

        if (savedZips.isNotEmpty()) {
            allZips.addAll(savedZips)
        }
        // The Follow Me zip goes last, and only when the feature is on, the zip is valid and the
        // saved list lacks it, so it never appears twice.
        if (SharedPrefsUtils.isFollowMeEnabled && DataUtils.isZipValid(followMeZip) && allZips.contains(followMeZip).not()) {
            allZips.add(followMeZip)
        }
        // Set the severe weather zips for this user in Braze
        Appboy.getInstance(context).apply {
            // The whole array replaces the attribute, so an empty list clears any zips sent
            // earlier.
            currentUser!!.setCustomAttributeArray(SEVERE_WEATHER_ZIPS_ATTRIBUTE, allZips.toTypedArray())
        }

        // Each zip is also handed to ZipQueries, paired with an empty second argument.
        val zipsToSave = allZips.map { ZipQueries.ZipQuery(it, "") }
        ZipQueries.getInstance().add(zipsToSave)
    }

    /**
     * Prepended to the cleaned category to form the event names that storyViewedCategories builds.
     */
    private const val CATEGORY_VIEWED_EVENT_PREFIX = "Category_"

    /**
     * Sent verbatim as Braze custom event names.
     */
    private const val CHECKED_WEATHER_EVENT = "Checked Weather"
    private const val WATCHED_NEWSCAST_EVENT = "Watched a Newscast"
    private const val VIEWED_STORY_EVENT = "Viewed a Story"
    private const val VIEWED_GALLERY_EVENT = "Viewed a Gallery"
    private const val VIEWED_VIDEO_EVENT = "Viewed a Video"
    private const val SAVED_CONTENT_EVENT = "Saved Content"
    private const val SHARED_CONTENT_EVENT = "Shared Content"
    private const val ADDED_TO_SUBSCRIPTION_GROUP_EVENT = "added_to_subscription_group"

    /**
     * Sent verbatim as Braze custom user attribute keys.
     */
    private const val NEWSCASTS_WATCHED_ATTRIBUTE = "Newscasts Watched"
    private const val VIDEOS_WATCHED_ATTRIBUTE = "Videos Watched"
    private const val STORY_SHARED_CATEGORIES_ATTRIBUTE = "Story Shared Categories"
    private const val ENABLED_AUTOPLAY_VIDEO_ATTRIBUTE = "Enabled Autoplay Video"
    private const val ACTIVE_ZIP_ATTRIBUTE = "current_zip"
    private const val SEVERE_WEATHER_ZIPS_ATTRIBUTE = "alerts_weather_zips"
    private const val FOLLOW_ME_WEATHER_ATTRIBUTE = "follow_me_weather"
    private const val STORM_APPROACHING_ATTRIBUTE = "alerts_storm_approaching"
    private const val LIGHTNING_NEARBY_ATTRIBUTE = "alerts_lightning"
    private const val SUBSCRIPTION_GROUP_ID = "subscription_group_id"
    private const val GEOHASH_ATTRIBUTE = "geohash"
}
