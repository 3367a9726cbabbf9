/*
 * Builds one video ad size from resource values and runs the bidding request for it, passing along
 * the CCPA and consent sources. Either's map then turns the bid result into the custom params map
 * for the preroll ad request.
 */
package com.torneren.android.app.videoplayer

import android.content.Context
import com.amazon.device.ads.DTBAdSize
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.map
import com.torneren.android.app.R
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.consent.ConsentUtils
import com.torneren.android.app.utils.fetchAmazonBiddingParams

class AmazonPrerollParamsFetcher(
    private val context: Context,
    private val ccpaRepository: CCPARepository,
    private val consentUtils: ConsentUtils,
) {
    suspend fun fetch(): Either<Throwable, Map<String, String>> {
        // Width, height and slot name all come from app resources, so the requested size is
        // changed there rather than here.
        val videoWidth = context.resources.getInteger(R.integer.amazon_dtb_video_width)
        val videoHeight = context.resources.getInteger(R.integer.amazon_dtb_video_height)
        val adSlot = context.getString(R.string.amazon_slot_video)

        val videoSize = DTBAdSize.DTBVideo(videoWidth, videoHeight, adSlot)

        return fetchAmazonBiddingParams(
            arrayOf(videoSize),
            ccpaRepository,
            consentUtils,
        ).map {
            // The bid on the one video slot gives the preroll tag's custom params.
            it.defaultVideoAdsRequestCustomParams
        }
    }
}
