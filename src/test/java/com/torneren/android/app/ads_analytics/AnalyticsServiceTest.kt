/*
 * Checks that AnalyticsService, wired to the Firebase analytics manager, turns a Meta into a
 * single screen_view event with derived dimensions, and that a null Meta records nothing. Each
 * test gets a fresh class instance, so the events list is cleared before each one.
 */
package com.torneren.android.app.ads_analytics

import com.elnefen.magnumapi.network.model.data.Meta
import com.google.firebase.analytics.FirebaseAnalytics
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.app.utils.StationResourceResolverImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = FirebaseAnalytics.getInstance(app).events.apply { clear() }
    private val service = AnalyticsService(AndroidDispatchers, FirebaseAnalyticsManager(StationResourceResolverImpl(), app))

    @Test
    fun screenViewIsRecordedWithItsDimensions() {
        // With navContext ["news", "local"], the expected SubsectionName is "local". "article" is
        // expected upper-cased as MediaType, and with no collection given, PrimaryCollection is
        // expected to read "undefined".
        service.sendScreenView(Meta(navContext = arrayOf("news", "local"), analyticsCat = "news"), dataType = "article", coid = "42")

        val (name, params) = events.single()
        assertEquals("screen_view", name)
        assertEquals("/news", params!!.getString("ScreenName"))
        assertEquals("ARTICLE", params.getString("MediaType"))
        assertEquals("undefined", params.getString("PrimaryCollection"))
        assertEquals("local", params.getString("SubsectionName"))
    }

    @Test
    fun noMetaSendsNothing() {
        service.sendScreenView(null, "article", "42")
        service.sendBannerRefreshEvent(null, "article", "42")
        assertEquals(0, events.size)
    }
}
