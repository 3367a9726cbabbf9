/*
 * Commands the nowcast screen carries out: finishing, showing or hiding the local banner, opening
 * a URL, or starting playback either plainly or through DAI.
 */
package com.torneren.android.feature_nowcast.presentation

import com.torneren.android.app.videoplayer.Playlist
import com.torneren.android.feature_nowcast.ui.DaiInputParams

sealed class Event {
    data object FinishActivity : Event()
    data class ToggleVeryLocalBanner(val show: Boolean) : Event()
    data class LaunchBrowser(val url: String) : Event()
    data class Play(val playlist: Playlist, val isLiveOrUpcoming: Boolean) : Event()
    data class PlayWithDAI(val daiInputParams: DaiInputParams, val isLiveOrUpcoming: Boolean) : Event()
}
