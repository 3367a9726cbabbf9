package com.welredor.android

/** Stand-in for the welredor audience SDK's identity alias (shipped inside the app, facade missing). */
data class Alias(val tag: String, val identity: String, val priority: Int) {
    companion object {
        @JvmStatic
        fun create(tag: String, identity: String, priority: Int): Alias = Alias(tag, identity, priority)
    }
}
