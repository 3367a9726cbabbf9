package com.torneren.android.app.ads_analytics

import com.google.android.gms.ads.AdSize

/** The bottom (adhesion) and article header banner. */
val BOTTOM_BANNER: Array<AdSize> = arrayOf(AdSize.BANNER)

/** The MREC sizes used when the app config gives none. */
val MREC_SIZE_ARRAY: Array<AdSize> = arrayOf(AdSize(300, 250))

/** The sponsor logo of the weather units (IAB micro bar). */
val SPONSORED_SIZE_ARRAY: Array<AdSize> = arrayOf(AdSize(88, 31))
