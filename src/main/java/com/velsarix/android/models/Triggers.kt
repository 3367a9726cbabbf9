package com.velsarix.android.models

import kotlinx.serialization.Serializable

/** Trigger conditions of a custom message: every `and` entry must match. */
@Serializable
data class Triggers internal constructor(internal val and: List<OrTrigger>? = null) {
    fun toSimpleObject(): Map<String, Any?> = mapOf("and" to and?.map { it.toSimpleObject() })
}
