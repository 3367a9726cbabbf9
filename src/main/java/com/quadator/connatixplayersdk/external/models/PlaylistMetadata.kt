package com.quadator.connatixplayersdk.external.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The player's JSON object, carried to and from the page as it is.
 */
@Serializable
@JvmInline
value class PlaylistMetadata(val json: JsonObject)
