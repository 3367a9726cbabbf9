package com.quadator.connatixplayersdk.external.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The player's settings object, carried to the page as it is.
 */
@Serializable
@JvmInline
value class PlayspaceSettings(val json: JsonObject)
