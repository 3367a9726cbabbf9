/*
 * Detail content for a video with an optional duration, flavor list and playlist.
 */
package com.elnefen.magnumapi.network.model.content

import com.elnefen.magnumapi.network.model.content.support.VideoFlavor

data class Video(
    val duration: Int? = null,
    val flavors: List<VideoFlavor>? = null,
    val playlist: List<PlaylistItemResponse>? = null
) : DetailContent() {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    override var image: Image? = null
}
