package com.torneren.android.app.push

import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import com.google.gson.Gson
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserPushSubscriptionsTest {
    private val brazeAttributes = mutableMapOf<String, Boolean>()
    private val brazeAnalytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BrazeAnalytics::class.java)) { _, method, args ->
        if (method.name == "setUserPushSubscription") brazeAttributes[args[0] as String] = args[1] as Boolean
        null
    } as BrazeAnalytics
    private val store = UserPushSubscriptionsStoreImpl(RuntimeEnvironment.getApplication().getSharedPreferences("push", 0), Gson())
    private val subscriptions = UserPushSubscriptions(store, brazeAnalytics)
    private val breaking = AlertsStandardItem("Breaking", "push_breaking", "standard", autoJoin = true)
    private val traffic = AlertsStandardItem("Traffic", "push_traffic", "standard")

    @Test
    fun configAlertsJoinByAutoJoinAndEveryChangeReachesBraze() {
        store.userModifiedSubscriptions = true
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
