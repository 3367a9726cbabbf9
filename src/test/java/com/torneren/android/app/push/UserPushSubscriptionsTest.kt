/*
 * Checks UserPushSubscriptionsManager from Koin against config alert items and the current Braze
 * user's custom attributes, which are cleared when the test instance is made. With push on, each
 * new item is subscribed as its autoJoin says, and each item's state is written to Braze under its
 * key. A single later change is written to Braze and stored as well. With push off, the returned
 * list shows every item unsubscribed, while the stored list keeps the earlier states.
 */
package com.torneren.android.app.push

import com.braze.Braze
import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserPushSubscriptionsTest : KoinComponent {
    /**
     * clear() runs once per test instance, so attributes left by earlier tests cannot match the
     * expected map.
     */
    private val brazeAttributes = Braze.getInstance(RuntimeEnvironment.getApplication()).currentUser!!.customAttributes.apply { clear() }
    private val subscriptions = get<UserPushSubscriptionsManager>()
    private val breaking = AlertsStandardItem("Breaking", "push_breaking", "standard", autoJoin = true)
    private val traffic = AlertsStandardItem("Traffic", "push_traffic", "standard")

    @Test
    fun configAlertsJoinByAutoJoinAndEveryChangeReachesBraze() {
        subscriptions.userModifiedSubscriptions = true
        val joined = subscriptions.updateAndSubscribeToNewItems(listOf(breaking, traffic), isPushEnabled = true)
        assertEquals(listOf(true, false), joined.map { it.subscribed })
        assertEquals(mapOf("push_breaking" to true, "push_traffic" to false), brazeAttributes)

        subscriptions.updateAlertSubscription(traffic, true)
        assertEquals(true, brazeAttributes["push_traffic"])
        assertEquals(listOf(true, true), subscriptions.getSubscriptionsList().map { it.subscribed })

        // With push off every item is reported off, but a change of state alone is not stored.
        val pushOff = subscriptions.updateAndSubscribeToNewItems(listOf(breaking, traffic), isPushEnabled = false)
        assertEquals(listOf(false, false), pushOff.map { it.subscribed })
        assertEquals(listOf(true, true), subscriptions.getSubscriptionsList().map { it.subscribed })
    }
}
