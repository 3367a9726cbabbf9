package com.quadator.connatixplayersdk.external.models

import app.settings.AdPodTargetingSerializer
import kotlinx.serialization.Serializable

/**
 * adSlotPositions is required while adSlotTargetingType may be null, so positions can arrive with
 * no stated way to read them.
 */
@Serializable(with = AdPodTargetingSerializer::class)
public data class AdPodTargeting(
    /// Type of targeting method.
    val targetingType: TargetingType?,

    /// How the ad slot positions are interpreted: specific slots or an interval.
    val adSlotTargetingType: AdSlotTargetingType?,
    /// Values indicating the slot positions or the interval, depending on adSlotTargetingType.
    val adSlotPositions: List<Double>
)
