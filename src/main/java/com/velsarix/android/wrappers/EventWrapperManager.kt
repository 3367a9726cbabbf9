package com.velsarix.android.wrappers

/** Internal SDK events by name (e.g. "pn_iev_app_messages_loaded") and who waits for them. */
open class EventWrapperManager {
    val listeners = HashMap<String, ArrayList<PNEventListener>>()
}

fun interface PNEventListener {
    fun onEvent()
}
