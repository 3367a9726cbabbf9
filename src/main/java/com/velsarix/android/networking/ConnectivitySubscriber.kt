package com.velsarix.android.networking

/** Told by NetworkMonitor when the connection comes back. */
interface ConnectivitySubscriber {
    fun onConnectionRestored()
}
