package com.sydalor.core

import kotlinx.serialization.Serializable

/**
 * Real ad intended for test.
 * @param testPub real test ad
 * @param adUnitId test ad unit id
 * @param kDFPAdUnitSize test ad unit size
 * @param kDFPCampaignID test campaign
 */
@Serializable
class GAMTest(
    val testPub: String = "http://www.adsdk.example/mobiledfptest",
    val adUnitId: String = "ntv1121306173",
    val kDFPAdUnitSize: String = "991150",
    val kDFPCampaignID: String = "114306"
)
