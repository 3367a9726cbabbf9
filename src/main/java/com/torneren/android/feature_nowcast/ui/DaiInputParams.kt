package com.torneren.android.feature_nowcast.ui

import com.torneren.android.app.videoplayer.PlaylistItem

/**
 * Input parameters for Dynamic Ad Insertion (DAI) video playback.
 *
 * @property prerollTag The ad tag for pre-roll ads.
 * @property playlistItem The item to be played.
 * @property daiAssetId The DAI asset ID of the content.
 * @property adTagParams Additional key-value parameters for the ad tag.
 * @property networkCode The network code, if any.
 */
data class DaiInputParams(
    val prerollTag: String,
    val playlistItem: PlaylistItem,
    val daiAssetId: String,
    val adTagParams: Map<String, String>,
    val networkCode: String?
)
