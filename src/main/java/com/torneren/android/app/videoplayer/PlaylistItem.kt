/*
 * Serializable description of one playable playlist entry. startAtTimeMs is declared outside the
 * constructor, so equals, hashCode, copy and toString ignore it.
 */
package com.torneren.android.app.videoplayer

import com.elnefen.magnumapi.network.model.content.support.ImageStub
import java.io.Serializable
import java.util.Date

data class PlaylistItem(
    val title: String,
    val subtitle: String? = null,
    val url: String,
    val isLive: Boolean,
    val date: Date? = null,
    val id: Int? = null,
    val isNowcast: Boolean = false,
    val sourceContent: Any? = null,
    val videoUUID: String? = null,
    val thumbnail: ImageStub? = null,
    val isRecommendation: Boolean = false,
) : Serializable {
    var startAtTimeMs: Long? = null
}
