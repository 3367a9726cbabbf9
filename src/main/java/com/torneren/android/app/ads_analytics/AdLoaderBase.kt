package com.torneren.android.app.ads_analytics

import com.google.android.gms.ads.AdSize
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.application.HTVActivity

/** What every banner loader knows of its slot: sizes, the meta it was given, and its targeting. */
abstract class AdLoaderBase(
    activity: HTVActivity,
    val adSizes: Array<AdSize>,
    val providedMeta: Meta?,
    val pos: String,
    val pgType: String,
    val coid: String?,
)
