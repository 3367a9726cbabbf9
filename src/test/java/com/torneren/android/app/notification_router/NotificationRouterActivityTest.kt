package com.torneren.android.app.notification_router

import android.content.Intent
import android.net.Uri
import com.torneren.android.app.feed.main.MainActivity
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationRouterActivityTest {
    @Test
    fun deeplinkOpensTheStoryItNamesThroughTheMainScreen() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val link = Uri.parse("wbal://content/article/local/1000")
        Robolectric.buildActivity(NotificationRouterActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val main = app.nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(link, main.data)

        Robolectric.buildActivity(MainActivity::class.java, main).create()
        val story = app.nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, story.component!!.className)
        assertEquals(1000, story.getIntExtra("itemId", 0))
    }
}
