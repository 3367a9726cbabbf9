package com.torneren.android.app.ads_analytics

import android.view.View
import android.view.ViewGroup

/** The views of an MREC list row: the row itself and the slot the ad view goes in. */
class MrecAdListItemViews(val root: View, val adSlot: ViewGroup)
