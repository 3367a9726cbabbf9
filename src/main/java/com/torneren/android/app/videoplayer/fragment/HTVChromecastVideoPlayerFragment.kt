package com.torneren.android.app.videoplayer.fragment

import androidx.media3.common.util.UnstableApi
import com.torneren.android.app.videoplayer.Playlist

/**
 * Player fragment a cast session can take over: it keeps the URL of what it plays, which the
 * screens compare with the media of a starting cast session, and the position to resume from.
 */
@UnstableApi
abstract class HTVChromecastVideoPlayerFragment : HTVContentVideoPlayerFragment() {
    var currentVideoPosition: Long = 0L

    override fun loadMedia(newPlaylist: Playlist) {
        chromecastUrl = newPlaylist.items.firstOrNull()?.url
        super.loadMedia(newPlaylist)
    }
}
