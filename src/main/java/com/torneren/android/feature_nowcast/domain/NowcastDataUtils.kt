/*
 * Extension helpers for nowcast playback: a title lookup for playlist items, preroll tag selection
 * from Meta by the opt-out flag, and the mode test that decides whether the stream URL gets a
 * query parameter. Each tag helper logs which field it chose and turns a missing value into an
 * empty string.
 */
package com.torneren.android.feature_nowcast.domain

import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.elnefen.magnumapi.network.model.type.NowcastMode
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.PlaylistItem

import timber.log.Timber

/**
 * Prefers programTitle when the source content is NowcastData; other content, or a null
 * programTitle, falls back to the item's own title.
 */
fun PlaylistItem.getNowcastProgramTitle(): String {
    val nowcastData = sourceContent as? NowcastData
    return nowcastData?.programTitle ?: title
}

fun Meta.getProperPrerollTag(isCCPAOptOutUser: Boolean): String {
    return if (isCCPAOptOutUser) {
        Timber.tag(LOG_TAG)
        Timber.i("Using meta.prerollTagRdp\n\n${prerollTagRdp ?: ""}")
        prerollTagRdp ?: ""
    } else {
        Timber.tag(LOG_TAG)
        Timber.i("Using meta.prerollTagV2\n\n${prerollTagV2 ?: ""}")
        prerollTagV2 ?: ""
    }
}

fun Meta.getProperPrerollVODTag(isCCPAOptOutUser: Boolean): String {
    return if (isCCPAOptOutUser) {
        Timber.tag(LOG_TAG)
        Timber.i("Using meta.prerollVodRdp\n\n${prerollVodRdp ?: ""}")
        prerollVodRdp ?: ""
    } else {
        Timber.tag(LOG_TAG)
        Timber.i("Using meta.prerollVod\n\n${prerollVod ?: ""}")
        prerollVod ?: ""
    }
}

/**
 * Null counts as neither live nor upcoming, so formatStreamUrl leaves the URL unchanged for it.
 */
fun NowcastMode?.isLiveOrUpcoming(): Boolean = when (this) {
    NowcastMode.live, NowcastMode.upcoming -> true
    NowcastMode.demand, null -> false
}
