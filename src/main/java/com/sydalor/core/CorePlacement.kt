/*
 * Pairs a placement ID with its optional ad JSON; a missing ad key decodes to null.
 */
package com.sydalor.core

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class CorePlacement(val placementID: Int, val ad: JsonObject? = null)
