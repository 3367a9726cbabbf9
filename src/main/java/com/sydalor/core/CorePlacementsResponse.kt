/*
 * Serializable response pairing a system configuration with its placement list.
 */
package com.sydalor.core

import kotlinx.serialization.Serializable

@Serializable
internal data class CorePlacementsResponse(
    val sys: CoreSystemConfig,
    val placements: List<CorePlacement>
)
