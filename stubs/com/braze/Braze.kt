package com.braze

import android.app.Activity
import android.content.Context
import com.braze.models.outgoing.BrazeProperties
import java.util.UUID

/**
 * Stand-in for the Braze SDK (com.braze:android-sdk-base, not served). There is no Braze server:
 * the user, its custom attributes, the custom events and the push token are kept in memory (so a
 * test can read them) and nothing is sent or delivered.
 */
open class Braze protected constructor() {
    val deviceId: String = UUID.randomUUID().toString()
    var registeredPushToken: String? = null
    var currentUser: BrazeUser? = BrazeUser(null)
        private set

    /** Logged custom events, oldest first: name and properties. */
    val customEvents: MutableList<Pair<String?, BrazeProperties?>> = mutableListOf()

    fun changeUser(userId: String?) {
        if (currentUser?.userId != userId) currentUser = BrazeUser(userId)
    }

    fun logCustomEvent(eventName: String?, properties: BrazeProperties?) {
        customEvents += eventName to properties
    }

    fun requestImmediateDataFlush() {}

    fun openSession(activity: Activity) {}

    fun closeSession(activity: Activity) {}

    companion object {
        private var instance: Braze? = null
        internal var notificationFactory: IBrazeNotificationFactory? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Braze = instance ?: Braze().also { instance = it }

        @JvmStatic
        fun setCustomBrazeNotificationFactory(factory: IBrazeNotificationFactory?) {
            notificationFactory = factory
        }
    }
}
