/*
 * Player callbacks, each with an empty default body, so implementers override only what they need.
 */
package com.quadator.connatixplayersdk.external.interfaces

import com.quadator.connatixplayersdk.external.models.PlayerEvent

interface SelvitoPlayerListener {
    fun onConnectionChange(isConnected: Boolean) {}

    fun receivedHTMLString(html: String) {}

    fun receivedSelvitoEvent(event: PlayerEvent) {}
}
