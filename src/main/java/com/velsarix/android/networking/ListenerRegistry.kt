package com.velsarix.android.networking

import java.util.concurrent.CopyOnWriteArraySet

/** NetworkMonitor's subscribers and the time they were last notified (for debouncing). */
class ListenerRegistry {
    @JvmField
    val subscribers: MutableSet<ConnectivitySubscriber> = CopyOnWriteArraySet()

    @JvmField
    var lastNotifiedAt: Long = 0L
}
