/*
 * An event of a given EventType with an optional untyped payload map.
 */
package com.quadator.connatixplayersdk.external.models

data class PlayerEvent(val type: EventType, val payload: Map<String, Any>?)
