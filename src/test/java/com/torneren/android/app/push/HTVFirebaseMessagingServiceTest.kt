/*
 * Feeds RemoteMessage data maps to an HTVFirebaseMessagingService built through Robolectric and
 * checks the one notification it posts: title, text, channel and, in two cases, where a tap leads.
 * The notification can appear after onMessageReceived returns, so post idles the main looper and
 * polls the NotificationManager shadow until exactly one exists. The cases cover a Braze payload,
 * weather pushes keyed by typ and locKey, and a push SDK payload whose tap is replayed through the
 * SDK's opened-receiver activity. The last test checks that onNewToken reaches the push SDK's
 * stored token.
 */
package com.torneren.android.app.push

import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.velsarix.android.PNNotificationOpenedReceiver
import com.velsarix.android.PushSDK
import com.velsarix.android.enums.PNSettingsKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HTVFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance per method, so each test gets its own service.
     */
    private val service = Robolectric.buildService(HTVFirebaseMessagingService::class.java).create().get()

    /** Hands [data] to the service and waits (bounded) for the one notification it posts. */
    private fun post(data: Map<String, String>): Notification {
        service.onMessageReceived(RemoteMessage.Builder("to").setData(data).build())
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Up to 100 rounds of 20 ms, roughly two seconds, before the final attempt.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // singleOrNull gives null both for no notification and for more than one, so either
            // case keeps the loop going.
            manager.allNotifications.singleOrNull()?.let { return it }
            Thread.sleep(20)
        }
        // After the wait, single() throws if nothing or more than one was posted, which fails the
        // test.
        return manager.allNotifications.single()
    }

    private fun assertPosted(notification: Notification, title: String, text: String, channel: String) {
        assertEquals(title, shadowOf(notification).contentTitle)
        assertEquals(text, shadowOf(notification).contentText)
        assertEquals(channel, notification.channelId)
    }

    @Test
    fun brazePush() = assertPosted(post(mapOf("_ab" to "true", "t" to "Road closed", "a" to "Detour ahead")), "Road closed", "Detour ahead", "new_notif_chan_general")

    @Test
    fun lightningPushThatATapOpensOnTheRadar() {
        // The dist value 4 is spliced into the text as "approximately 4 miles away".
        val notification = post(mapOf("typ" to "3", "locKey" to "LG_D", "dist" to "4"))
        assertPosted(notification, "Lightning Nearby", "Lightning detected approximately 4 miles away.", "new_notif_chan_general")
        // The last of the PendingIntent's saved intents is the one a tap would start; its data is
        // the radar route.
        assertEquals(Uri.parse("native/weather/radar"), shadowOf(notification.contentIntent).savedIntents.last().data)
    }

    @Test
    fun precipitationPushPostsAndWeatherPushesWithoutUsableDataPostNothing() {
        // Three payloads that must post nothing: a lightning push with a blank dist, a typ 8 push
        // with LG_D as its locKey, and a typ 5 push with no other data.
        listOf(mapOf("typ" to "3", "locKey" to "LG_C", "dist" to " "), mapOf("typ" to "8", "locKey" to "LG_D", "startMin" to "5"), mapOf("typ" to "5"))
            .forEach { service.onMessageReceived(RemoteMessage.Builder("to").setData(it).build()) }
        // The precipitation push that comes after them is the only notification.
        assertPosted(post(mapOf("typ" to "8", "locKey" to "P_0", "startMin" to "17")), "Storm Approaching", "Precip will begin in about 17 minutes.", "new_notif_chan_general")
    }

    @Test
    fun velsarixPushPostsAndATapOpensTheStoryItLinks() {
        // Clearing the singleton makes setConfiguration build a fresh SDK bound to this test's
        // application.
        PushSDK.instance = null
        PushSDK.setConfiguration(app.packageName, app)
        // The accent colour is a hex code without its "#", which Color.parseColor rejects: the push is still shown, without the colour.
        val data = mapOf("pn_data" to """{"landing_url":"wbal://content/article/local/1000","notification_id":7,"small_icon_accent_color":"FF6600"}""", "pn_notification" to """{"title":"Storm update","body":"Read more"}""")
        val notification = post(data)
        assertPosted(notification, "Storm update", "Read more", "pn_default_channel")

        // The saved intent is what the notification's PendingIntent carries, so creating the
        // receiver activity with it plays out the tap.
        Robolectric.buildActivity(PNNotificationOpenedReceiver::class.java, shadowOf(notification.contentIntent).savedIntent).create()
        val story = shadowOf(app).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, story.component!!.className)
        // 1000 is the last path segment of the landing_url in pn_data.
        assertEquals(1000, story.getIntExtra("itemId", 0))
    }

    @Test
    fun newTokenReachesPushSdk() {
        // This test does not configure the SDK itself; the !! fails it if no instance exists by
        // now.
        val settings = PushSDK.instanceOrNull!!.settings
        settings.storage.putValue(PNSettingsKey.AUTHORIZATION_STATUS.key, 0)
        // The token is first set to "old", so the assertion passes only if onNewToken overwrote
        // the stored value.
        settings.storage.putValue(PNSettingsKey.TOKEN.key, "old")
        service.onNewToken("new")
        assertEquals("new", settings.token)
    }
}
