package com.torneren.android.app.ads_analytics

import android.view.View
import android.view.ViewGroup

/** A screen told when its bottom (adhesion) banner finished loading. */
interface MobileAdhesionAdListener {
    fun onMobileAdhesionAdFinishedLoading(success: Boolean, adContainer: ViewGroup, adView: View?)
}
