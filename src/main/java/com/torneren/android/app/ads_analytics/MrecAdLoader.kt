package com.torneren.android.app.ads_analytics

import android.view.View
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.ViewCache

/** The MREC rows of feeds and articles, each kept in the screen's view cache by its row. */
object MrecAdLoader {
    fun loadOrGetCached(
        mrecIndex: Int,
        coid: Int,
        meta: Meta?,
        pos: String,
        pgType: String,
        articleScreen: Boolean,
        activity: HTVActivity,
        viewCache: ViewCache<Int>?,
    ): View? = viewCache?.get(mrecIndex) ?: getMrecSizes(articleScreen, activity.app.appConfig).let { adSizes ->
        AdLoaderOpenWrapAmazon(activity, adSizes, convertAdSizeArrayToPOBAdSizeArray(adSizes), meta, pos, pgType, coid.toString())
            .loadNewAdRequest()?.also { viewCache?.set(mrecIndex, it) }
    }
}
