package com.torneren.android.app.videoplayer

import java.io.Serializable

/** What the player plays in order, with the preroll ad tag of the first item (null: no ads). */
data class Playlist(
    val items: List<PlaylistItem>,
    val prerollTag: String?,
) : Serializable
