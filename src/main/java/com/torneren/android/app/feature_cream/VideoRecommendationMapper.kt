/*
 * Turns a video recommendation into a playlist item flagged as a recommendation, never live, with
 * a stream address taken from its flavors.
 */
package com.torneren.android.app.feature_cream

import com.torneren.android.app.videoplayer.PlaylistItem
import java.time.OffsetDateTime
import java.util.Date

/** A recommendation becomes a playlist item; one without a playable flavor is dropped. */
class VideoRecommendationMapper {
    fun map(data: FullVideoRecommendationData): PlaylistItem? {
        val source = data.creamSourceData
        val flavors = source.flavors.orEmpty()
        // Prefers the first flavor whose type mentions m3u8 or hls, else the first flavor; no
        // flavors, or a null url on the chosen one, gives null.
        val url = (flavors.firstOrNull { it.type?.contains("m3u8") == true || it.type?.contains("hls") == true }
            ?: flavors.firstOrNull())?.url ?: return null
        return PlaylistItem(
            title = source.title.orEmpty(),
            subtitle = source.dek,
            url = url,
            isLive = false,
            date = source.pubDate?.let { runCatching { Date.from(OffsetDateTime.parse(it).toInstant()) }.getOrNull() },
            id = source.coid,
            sourceContent = data,
            videoUUID = source.uuid,
            thumbnail = data.thumbnail,
            isRecommendation = true,
        )
    }
}
