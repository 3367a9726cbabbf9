package com.google.firebase.crashlytics

/**
 * Stand-in for Firebase Crashlytics (firebase-crashlytics, not served). Nothing is sent: recorded
 * exceptions and custom keys are kept in memory.
 */
class FirebaseCrashlytics private constructor() {
    val recordedExceptions: MutableList<Throwable> = mutableListOf()
    val customKeys: MutableMap<String, Any> = LinkedHashMap()

    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun setCustomKey(key: String, value: Int) {
        customKeys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
