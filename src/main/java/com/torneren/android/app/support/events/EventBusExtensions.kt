@file:JvmName("HTVEventBusKt")

package com.torneren.android.app.support.events

import com.torneren.android.app.support.events.HTVEventBus.Companion.logEventReceived as logReceived

/**
 * Posts [event] on the default bus with this object as its sender.
 */
fun Any.postEvent(event: Any) = HTVEventBus.default.post(this, event)

fun Any.postStickyEvent(event: Any) = HTVEventBus.default.postSticky(this, event)

fun Any.registerToEventBus() = HTVEventBus.default.register(this)

fun Any.unregisterFromEventBus() = HTVEventBus.default.unregister(this)

fun Any.logEventReceived(event: Any) = logReceived(event)
