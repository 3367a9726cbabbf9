package com.quadator.connatixplayersdk.external.models

import app.settings.AdBreakSerializer
import kotlinx.serialization.Serializable

/** Specifies the break configuration, including the type of creative options and slot placement properties
 */
@Serializable(with = AdBreakSerializer::class)
public data class AdBreak(
    /**
     * Indicate the supported types. [AdRollType.PRE_ROLL], [AdRollType.MID_ROLL], [AdRollType.POST_ROLL]
     */
    val types: List<AdRollType>?,

    /// Maximal duration of all slots on the break or pod.
    val maxAdPodDuration: Double,

    /// Maximal duration of a single slot of the break or pod.
    val maxAdSlotDuration: Double,

    /// Number of slots or ads contained in this break.
    val numberOfAdSlots: Int
)
