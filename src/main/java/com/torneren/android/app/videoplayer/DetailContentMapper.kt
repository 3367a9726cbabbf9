/*
 * Turns a content detail into a Playlist for the player. An article whose top media is itself
 * detail content is replaced by that media. A single video becomes one item from its best-fitting
 * flavor, a video with a playlist becomes one item per part that has a URL, and a live video
 * becomes one live item from its stream. The preroll tag is chosen from the content meta using the
 * CCPA opt-out flag and is kept only when the content allows ads.
 */
package com.torneren.android.app.videoplayer

import com.elnefen.magnumapi.network.model.content.Article
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.LiveVideo
import com.elnefen.magnumapi.network.model.content.Video
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.feature_nowcast.domain.getProperPrerollTag

public class DetailContentMapper(private val ccpaRepository: CCPARepository) {
    public fun map(data: DetailContent, viewWidth: Int? = null): Playlist {
        val content = if (data is Article && data.topMedia is DetailContent) {
            (data.topMedia as DetailContent).also { it.meta = data.topMediaMetadata }
        } else {
            data
        }

        var mappedVideo: Playlist? = null
        when (content) {
            is Video -> {
                if (content.playlist == null) {
                    // Single video
                    val playlistUrl = content.flavors?.let {
                        // A null viewWidth is passed as 0. Missing flavors, or a chosen crop with
                        // no url, return an empty playlist at once.
                        CropSelectionUtils.getBestVideoCropForWidth(it, viewWidth ?: 0)
                    }?.url ?: return Playlist(listOf(), null)
                    val adTag = content.meta?.getProperPrerollTag(ccpaRepository.hasUserOptedOutOfSale())

                    // The title falls back to the parent's title, then to an empty string.
                    val list = listOf(
                        PlaylistItem(
                            title = content.title ?: content.parent?.title.orEmpty(),
                            subtitle = content.dek,
                            url = playlistUrl,
                            isLive = false,
                            date = content.pubDate,
                            id = content.coid,
                            sourceContent = content,
                            videoUUID = content.uuid,
                        ),
                    )
                    mappedVideo =
                        Playlist(list, if (content.showAds) adTag else null)
                } else {
                    // Playlist of videos
                    content.playlist?.let {
                        // Each playlist part with a url becomes its own item with the part's own
                        // title (a missing one is empty) and the parent video's uuid.
                        list -> list
                        .asSequence()
                        .mapNotNull { part ->
                                PlaylistItem(
                                    title = part.title ?: "",
                                    url = part.url ?: return@mapNotNull null,
                                    isLive = false,
                                    sourceContent = content,
                                    videoUUID = content.uuid,
                                )
                            }.toList()
                    }?.let { list ->
                        val adTag = content.meta?.getProperPrerollTag(ccpaRepository.hasUserOptedOutOfSale())
                        // If no part has a url, an empty item list is still wrapped here with the
                        // ad tag. Only a null playlist leaves mappedVideo unset.
                        mappedVideo = Playlist(list, if (content.showAds) adTag else null)
                    }
                }
            }

            is LiveVideo -> {
                // A live video with no stream leaves mappedVideo null.
                content.stream?.let { streamUrl ->
                    val item = PlaylistItem(
                        title = content.title ?: "",
                        subtitle = content.dek,
                        url = streamUrl,
                        isLive = true,
                        id = content.coid,
                        sourceContent = content,
                        videoUUID = content.uuid,
                    )
                    val adTag = content.meta?.getProperPrerollTag(ccpaRepository.hasUserOptedOutOfSale())
                    mappedVideo = Playlist(
                        listOf(item),
                        if (content.showAds) adTag else null,
                    )
                }
            }
            else -> Unit
        }
        // Other content types, and the null cases above, end here with an empty playlist and no ad
        // tag.
        return mappedVideo ?: Playlist(listOf(), null)
    }
}
