/*
 * Turns a station identifier and a ViciniConfig into EligibilityParams, and throws
 * IllegalArgumentException when the config has no eligibility URL or no radius.
 */
package com.torneren.android.app.feed.views.utilitymap.eligibility

import com.elnefen.magnumapi.network.model.config.ViciniConfig

internal class EligibilityParamsMapper {
    @Throws(IllegalArgumentException::class)
    fun map(
        stationLetters: String,
        viciniConfig: ViciniConfig
    ): EligibilityParams {
        val eligibility = requireNotNull(viciniConfig.eligibility) {
            "Vicini config's eligibility field is missing."
        }
        val radius = requireNotNull(viciniConfig.radius) {
            "Vicini config's radius field is missing."
        }

        // A null eligibilityEnabled counts as false, so only an explicit true turns requests on.
        return EligibilityParams(
            stationLetters = stationLetters,
            eligibilityEnabled = viciniConfig.eligibilityEnabled == true,
            eligibilityUrl = eligibility,
            radius = radius
        )
    }
}
