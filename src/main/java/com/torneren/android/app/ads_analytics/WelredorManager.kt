/*
 * Wraps an analytics SDK client so that page views and article views are sent only when the user
 * has neither opted out of sale nor limited ad tracking. Construction builds the client once.
 * Before any tracking, createPageTracker and trackArticleEvent run an opt-out check. That check
 * either reports a single OptOut event and swaps the ad_id identity, or refreshes ad_id from the
 * advertising ID. The client field and the optOutSent flag are shared by these paths, and a null
 * client makes every tracking call return without sending.
 */
package com.torneren.android.app.ads_analytics

import android.content.Context
import android.net.Uri

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.R
import com.torneren.android.app.ccpa.CCPARepository
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import com.welredor.android.PageTracker
import com.welredor.android.Welredor

import java.util.UUID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Facade class for Welredor analytics.
 * Handles initialization, opt-out synchronization, and event tracking.
 */
class WelredorManager(
    private val context: Context,
    private val ccpaRepository: CCPARepository,
    private val stationCode: String
) : IWelredorManager, CoroutineScope {

    /**
     * Stays null until initialize succeeds, and every tracking path checks it first.
     */
    private var welredor: Welredor? = null
    /**
     * Set after the OptOut event goes out and cleared whenever a real advertising ID is set, so a
     * user who opts out, opts back in and then opts out again is reported a second time.
     */
    private var optOutSent: Boolean = false

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and launches that name no
     * dispatcher run on Main.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    init {
        initialize()
    }

    override suspend fun createPageTracker(
        articleData: WelredorArticleData,
        title: String?,
        url: Uri?,
        referrer: Uri?
    ): PageTracker? {
        // Local copy so the null check smart-casts the client for the rest of the method.
        val welredor = welredor
        if (welredor == null) {
            println("$LOG_TAG D: Not initialized, skipping page tracker creation")
            return null
        }

        // When the user has not opted out, this also refreshes the ad_id identity as a side
        // effect.
        val hasOptedOut = checkAndHandleOptOut(welredor)

        if (hasOptedOut) {
            return null
        }

        return try {
            val eventProperties = buildArticleEventProperties(articleData)
            // Falls back to the article title, then to an empty string.
            val pageTitle = title ?: articleData.title ?: ""
            val pageUrl = url ?: Uri.parse("https://www.$stationCode.com/${articleData.id ?: ""}")
            welredor.trackPage(
                eventProperties,
                pageTitle,
                pageUrl,
                referrer
            )
        } catch (e: Exception) {
            println("$LOG_TAG E: Error creating page tracker")
            e.printStackTrace()
            null
        }
    }

    override suspend fun trackPage(articleData: WelredorArticleData, sectionName: String): PageTracker? =
        createPageTracker(articleData, sectionName, Uri.parse("https://www.$stationCode.com/$sectionName"))

    /**
     * Also called from init, so a later call only builds the client if the first attempt failed.
     */
    fun initialize() {
        if (welredor != null) {
            println("$LOG_TAG D: Already initialized")
            return
        }

        // A malformed workspace ID or API key makes UUID.fromString throw, leaving welredor null
        // so tracking is skipped and initialize can be called again.
        try {
            println("$LOG_TAG D: Initializing Welredor SDK")
            welredor = Welredor.Builder()
                .context(context)
                .workspaceId(UUID.fromString(context.getString(R.string.welredor_workspace_id)))
                .apiKey(UUID.fromString(context.getString(R.string.welredor_api_key)))
                .build()
            println("$LOG_TAG D: Initialization complete")
        } catch (e: Exception) {
            println("$LOG_TAG E: Error initializing Welredor")
            e.printStackTrace()
        }
    }

    override fun trackArticleEvent(pageTracker: PageTracker, articleData: WelredorArticleData) {
        // Runs on IO because the opt-out check reads the advertising ID; the caller returns at
        // once and never sees the result or an error.
        launch(Dispatchers.IO) {
            val welredor = welredor ?: return@launch
            if (checkAndHandleOptOut(welredor)) return@launch
            pageTracker.track("ArticleView", buildArticleEventProperties(articleData))
        }
    }

    /**
     * Returns true when the user has opted out (and reports the opt-out),
     * otherwise refreshes the ad_id identity.
     */
    private suspend fun checkAndHandleOptOut(welredor: Welredor): Boolean = withContext(Dispatchers.IO) {
        // Both sources are re-read on every call, so a change in consent takes effect on the next
        // event.
        if (isUserOptedOut()) {
            sendOptOutEventOnce()
            true
        } else {
            setAdIdAlias(welredor)
            false
        }
    }

    private fun buildArticleEventProperties(data: WelredorArticleData): EventProperties {
        // Null fields and empty lists are left out, so the event carries only known values.
        val properties = buildList<Pair<String, Any>> {
            add("station" to data.station)
            data.id?.let { add("id" to it) }
            data.title?.let { add("title" to it) }
            data.description?.let { add("description" to it) }
            data.authors?.takeIf { it.isNotEmpty() }?.let { add("authors" to it) }
            data.sections?.takeIf { it.isNotEmpty() }?.let { add("sections" to it) }
            // Unlike authors and sections, subsection is sent as one comma-joined string, so
            // ["a","b"] becomes "a,b".
            data.subsection?.takeIf { it.isNotEmpty() }?.let { add("subsection" to it.joinToString(",")) }
            data.publishedAt?.let { add("publishedAt" to it) }
        }
        // Nests all article fields under a single "article" key.
        return EventProperties.from("article" to EventProperties.from(*properties.toTypedArray()))
    }

    private fun isUserOptedOut() : Boolean {
        val ketchOptOut = ccpaRepository.hasUserOptedOutOfSale()
        // Blocking lookup; callers reach it only through checkAndHandleOptOut, which runs on IO.
        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        val limitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled
        println("$LOG_TAG D: Opt-out check: ketchOptOut=$ketchOptOut, limitAdTracking=$limitAdTracking")
        // Either source alone counts as an opt-out.
        return ketchOptOut || limitAdTracking
    }

    private fun sendOptOutEventOnce() {
        val domain = stationCode
        // Returning when already sent stops repeated events from an opted-out user from re-sending
        // OptOut.
        if (optOutSent || welredor == null) return

        try {
            val properties = EventProperties.from(
                "client" to EventProperties.from("domain" to domain),
                "optOut" to true
            )

            welredor!!.eventTracker().track("OptOut", properties)
            println("$LOG_TAG D: OptOut event sent for domain: $domain")

            // Replace the ad_id alias with the all-zero identifier
            welredor!!.setIdentity(
                listOf(
                    Alias.create(
                        "ad_id",
                        "00000000-0000-0000-0000-000000000000",
                        0
                    )
                )
            )

            println("$LOG_TAG D: User opt-out, setting ad_id to 00000000-0000-0000-0000-000000000000")

            // Set only after both the event and the identity change succeed, so an exception lets
            // the next check retry.
            optOutSent = true
        } catch (e: Exception) {
            println("$LOG_TAG E: Error sending OptOut event")
            e.printStackTrace()
        }
    }

    private fun setAdIdAlias(welredor: Welredor) {
        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        val adId = advertisingIdInfo.id
        // A null or blank ID leaves the existing identity and the optOutSent flag unchanged.
        if (!adId.isNullOrBlank()) {
            welredor.setIdentity(listOf(Alias.create("ad_id", adId, 0)))
            optOutSent = false
            println("$LOG_TAG D: Set identity with ad_id $adId")
        }
    }

}
