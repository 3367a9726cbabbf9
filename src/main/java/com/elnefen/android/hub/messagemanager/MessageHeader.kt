/*
 * Header that is serialized to JSON and Base64 as the first segment of a published message.
 */
package com.elnefen.android.hub.messagemanager

data class MessageHeader(val apikey: String, val tpc: String, val epoch: Long)
