package com.torneren.android.app.ads_analytics

import com.braze.Braze
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.Now
import com.torneren.android.app.utils.content.GetContentMeta
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Video views and shares reach Braze with the story's last category; "Viewed a Video" only once. */
@RunWith(RobolectricTestRunner::class)
class BrazeAnalyticsImplTest {
    @Test
    fun videoAndShareEventsCarryTheStoryCategory() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val braze = Braze.getInstance(app).apply { customEvents.clear(); currentUser!!.customAttributes.clear() }
        val analytics = BrazeAnalyticsImpl(app, koin.get(), koin.get(), GetContentMeta(), braze, Now, koin.get())
        val meta = Meta(navContext = arrayOf("news", "local news"))

        analytics.watchedAVideo(meta, 42)
        analytics.watchedAVideo(meta, 42)
        analytics.sharedAContent(meta, 42)

        assertEquals(listOf("Category_local_news", "Viewed a Video", "Category_local_news", "Shared Content"), braze.customEvents.map { it.first })
        assertEquals("{\"COID\":\"42\"}", braze.customEvents[0].second!!.forJsonPut().toString())
        assertEquals("{\"value1\":\"news\",\"value2\":\"local news\",\"COID\":\"42\"}", braze.customEvents[3].second!!.forJsonPut().toString())
        assertEquals(2, braze.currentUser!!.customAttributes["Videos Watched"])
        assertEquals(listOf("local news"), braze.currentUser!!.customAttributes["Story Shared Categories"])
    }
}
