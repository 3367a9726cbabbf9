package com.torneren.android.app.ads_analytics

import android.content.Context
import com.google.android.gms.ads.AdSize

/** The station's Amazon ad slots and Amazon's bids for them. */
interface AmazonSlotProvider {
    val amazonSlot320x50: String?
    val amazonSlot300x250: String?

    /** Amazon's key-values for an ad request of these sizes, or null when it has no bid. */
    suspend fun loadTargeting(context: Context, adSizes: Array<AdSize>): Map<String, List<String>>?
}
