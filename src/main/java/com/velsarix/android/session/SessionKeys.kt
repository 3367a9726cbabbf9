package com.velsarix.android.session

/** Keys of the values the session stores keep. */
object SessionKeys {
    const val SESSION_START = "session_start"
    const val LAST_BACKGROUNDED_AT = "last_backgrounded_at"
    const val TIMESTAMPS = "view_timestamps"
}
