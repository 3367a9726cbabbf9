package com.sydalor.core

import kotlinx.serialization.Serializable

/**
 * GAM parameters. Every value is optional; this class reflects the defaults
 * if nothing custom was provided.
 * @param nativoTagRegex regex for tags.
 * @param versionPlacement placement of version.
 * @param integrationMode integration mode.
 * @param adUnitSize ad unit size.
 * @param campaignID ID for campaign.
 * @param budgetID ID for budget.
 * @param adUnitID ID from google ad manager to place ad.
 * @param clickTrk Click tracker.
 */
@Serializable
class GAMParameters(
    val nativoTagRegex: String = "ntv.DFP\\(((.|\\n)+?)(?=\\))",
    val versionPlacement: String = "a",
    val integrationMode: String = "mode",
    val adUnitSize: String = "z",
    val campaignID: String = "c",
    val budgetID: String = "b",
    val adUnitID: String = "au",
    val clickTrk: String = "clk"
)
