package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/**
 * Stand-in for Google Analytics for Firebase (firebase-analytics, not served). Nothing is sent:
 * logged events and user properties are kept in memory, so a test can read them.
 */
class FirebaseAnalytics private constructor() {
    /** Logged events, oldest first: name and parameters. */
    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()
    val userProperties: MutableMap<String, String?> = LinkedHashMap()

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
