/*
 * Reads the two Amazon slot ids from string resources once, at construction, and asks Amazon for
 * display bids. The requested ad sizes are mapped to Amazon's sizes against this provider's slots,
 * and the request carries the user's CCPA and consent state. Only a successful result's display
 * custom parameters come back.
 */
package com.torneren.android.app.ads_analytics

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.elnefen.android.hub.rightOrNull
import com.torneren.android.app.R
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.consent.ConsentUtils
import com.torneren.android.app.utils.fetchAmazonBiddingParams
import com.torneren.android.app.utils.mapAdSizesToDTBAdSizes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The station's Amazon display slots (config.xml) and Amazon's bids for them. */
class AmazonSlotProviderImpl(context: Context) : AmazonSlotProvider, KoinComponent {
    private val ccpaRepository: CCPARepository by inject()
    private val consentUtils: ConsentUtils by inject()

    override val amazonSlot320x50: String? = context.getString(R.string.amazon_slot_320x50)
    override val amazonSlot300x250: String? = context.getString(R.string.amazon_slot_300x250)

    /**
     * A failed bid fetch and a success without display parameters both give null.
     */
    override suspend fun loadTargeting(context: Context, adSizes: Array<AdSize>): Map<String, List<String>>? =
        fetchAmazonBiddingParams(mapAdSizesToDTBAdSizes(context, adSizes, this), ccpaRepository, consentUtils)
            .rightOrNull()?.defaultDisplayAdsRequestCustomParams
}
