/*
 * Tests the BrazeAnalytics taken from Koin, and the shared-email check. The first test clears the
 * Braze instance's recorded custom events and user attributes, logs two video views and a share,
 * waits after each call for the event count to reach a target, and checks the event names, their
 * JSON properties and the user attributes. The second test marks shared email true in the Firebase
 * user properties, then runs CheckAndUpdateSharedEmail with an OkHttp client that answers every
 * request with 503, and expects the property still to read "y".
 */
package com.torneren.android.app.ads_analytics

import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertyConstants
import com.torneren.android.app.braze.domain.CheckAndUpdateSharedEmail
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Video views and shares reach Braze with the story's last category; "Viewed a Video" only once. */
@RunWith(RobolectricTestRunner::class)
class BrazeAnalyticsImplTest {
    @Test
    fun videoAndShareEventsCarryTheStoryCategory() {
        // The event counts awaited below start from zero only because of this clearing.
        val braze = Braze.getInstance(RuntimeEnvironment.getApplication()).apply { customEvents.clear(); currentUser!!.customAttributes.clear() }
        val analytics = GlobalContext.get().get<BrazeAnalytics>()
        val meta = Meta(navContext = arrayOf("news", "local news"))
        // Events are logged in the background: each call is waited for before the next.
        fun await(events: Int) = check(awaitMain { braze.customEvents.size == events }) { "no event in time: ${braze.customEvents}" }

        // The first view logs the category event and "Viewed a Video" (2 events), the second view
        // only the category event (3), and the share only "Shared Content" (4).
        analytics.watchedAVideo(meta, 42)
        await(2)
        analytics.watchedAVideo(meta, 42)
        await(3)
        analytics.sharedAContent(meta, 42)
        await(4)

        // The category event's name comes from the last navContext entry, "local news", with its
        // space turned into an underscore.
        assertEquals(listOf("Category_local_news", "Category_local_news", "Shared Content", "Viewed a Video"), braze.customEvents.map { it.first!! }.sorted())
        // associate keeps the last pair for each name, so the two category events collapse into
        // one entry; both carry the same properties.
        val properties = braze.customEvents.associate { it.first to it.second?.forJsonPut().toString() }
        assertEquals("{\"COID\":\"42\"}", properties["Category_local_news"])
        assertEquals("{\"value1\":\"news\",\"value2\":\"local news\",\"COID\":\"42\"}", properties["Shared Content"])
        // Both views count toward "Videos Watched", and the share records its last category as a
        // one-item list.
        assertEquals(2, braze.currentUser!!.customAttributes["Videos Watched"])
        assertEquals(listOf("local news"), braze.currentUser!!.customAttributes["Story Shared Categories"])
    }

    @Test
    fun aFailedSharedEmailCheckKeepsTheRecordedAnswer() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val properties = koin.get<FirebaseUserPropertiesCoordinator>()
        properties.updateSharedEmail(true)
        // The Braze proxy answers 503.
        val proxy = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("Service Unavailable").body("".toResponseBody()).build()
        }.build()
        runBlocking { CheckAndUpdateSharedEmail(koin.get(), proxy, properties, app, Braze.getInstance(app)).execute() }
        assertEquals("y", FirebaseAnalytics.getInstance(app).userProperties[FirebaseUserPropertyConstants.SHARED_EMAIL])
    }
}
