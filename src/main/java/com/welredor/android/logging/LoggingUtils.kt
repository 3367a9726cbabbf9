/*
 * Formats one info-level log line that names the segments activated for a cohort type and the path
 * by which they were activated.
 */
package com.welredor.android.logging

internal fun logAppendedSegments(
    logger: Logger,
    segments: List<String>,
    cohortType: CohortType,
    activationType: ActivationType
) {
    logger.i {
        val segmentsString = segments.joinToString(", ")
        // Both when expressions are exhaustive, so each enum value gets one label; for example
        // FIRST_PARTY, ["a", "b"] and SERVER give "1P segments: [a, b] activated on server".
        val type = when (cohortType) {
            CohortType.FIRST_PARTY -> "1P"
            CohortType.THIRD_PARTY -> "3P"
            CohortType.LOOKALIKE -> "LAL"
        }
        val activation = when (activationType) {
            ActivationType.SERVER -> "server"
            ActivationType.CLIENT -> "client"
            ActivationType.CLIENT_DIRECT_TO_SDK -> "client direct to SDK"
        }
        "$type segments: [$segmentsString] activated on $activation"
    }
}
