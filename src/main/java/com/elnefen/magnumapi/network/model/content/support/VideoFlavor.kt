/*
 * Describes one video rendition by type, URL, rate, size, codec and pixel dimensions; the
 * companion holds three format name strings.
 */
package com.elnefen.magnumapi.network.model.content.support

import java.io.Serializable

data class VideoFlavor(
    val type: String? = null,
    val url: String? = null,
    val rate: Int = 0,
    val size: Int = 0,
    val codec: String? = null,
    val w: Int = 0,
    val h: Int = 0
) : Serializable {

    companion object {
        val FORMAT_M3U8 = "m3u8"
        val FORMAT_MP4_HD = "mp4_hd"
        val FORMAT_MP4_SD = "mp4_sd"
    }
}
