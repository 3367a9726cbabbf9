package com.torneren.android.feature_nowcast.ui

import com.torneren.android.app.videoplayer.ExoPlayerPlayerCallback

/** Hands the stream's ID3 user text to every callback the DAI stream SDK registered with [adsWrapper]. */
class ExoplayerCallback(private val adsWrapper: NowcastAdsWrapper) : ExoPlayerPlayerCallback {
    override fun onUserTextReceived(userText: String) {
        adsWrapper.playerCallbacks.forEach { it.onUserTextReceived(userText) }
    }
}
