/*
 * Forwards to the Any.postEvent extension with sender as its receiver.
 */
package com.torneren.android.app.support.events

fun postEvent(sender: Any, event: Any) = sender.postEvent(event)
