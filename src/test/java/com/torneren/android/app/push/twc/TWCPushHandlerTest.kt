package com.torneren.android.app.push.twc

import com.torneren.android.app.utils.notification.NotificationCreationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TWCPushHandlerTest {
    private val posted = mutableListOf<NotificationCreationRequest>()
    private val handler = TWCPushHandler(
        LightningPushHandlerImpl { posted += it },
        StartStopPrecipitationPushHandlerImpl { posted += it }
    )

    @Test
    fun lightningPushPostsItsDistanceOnTheGeneralChannel() {
        assertTrue(handler.handle(mapOf("typ" to "3", "locKey" to "LG_D", "dist" to "4")))
        val request = posted.single()
        assertEquals("new_notif_chan_general", request.channelId)
        assertEquals("Lightning Nearby", request.title)
        assertEquals("Lightning detected approximately 4 miles away.", request.message)
        assertEquals("native/weather/radar", request.deeplink)
    }

    @Test
    fun unusablePayloadsPostNothing() {
        assertFalse(handler.handle(mapOf("typ" to "3", "locKey" to "LG_C", "dist" to " ")))
        assertFalse(handler.handle(mapOf("typ" to "8", "locKey" to "LG_D", "startMin" to "5")))
        assertFalse(handler.handle(mapOf("typ" to "5")))
        assertTrue(posted.isEmpty())
    }
}
