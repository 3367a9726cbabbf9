package com.braze.ui.banners

import androidx.annotation.Keep

/**
 * Identifiers of a dismissed banner. Any field may be null.
 */
@Keep
data class BannerDismissSnapshot(
    val placementId: String?,
    val stableKey: String?,
    val trackingId: String?,
)
