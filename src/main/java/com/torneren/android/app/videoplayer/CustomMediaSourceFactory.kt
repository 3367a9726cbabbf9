/*
 * A media source factory that picks the source by the type inferred from the item's URI. HLS and
 * other progressive files are built over the given data source factory, and any other type throws.
 * Calls that set a DRM provider or a load error policy are accepted but ignored, and return the
 * same factory.
 */
package com.torneren.android.app.videoplayer

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

@UnstableApi
class CustomMediaSourceFactory(

    private val mediaDataSourceFactory: DataSource.Factory,

    ) : MediaSource.Factory {

    override fun createMediaSource(mediaItem: MediaItem): MediaSource =
        when (val type = Util.inferContentType(mediaItem.localConfiguration?.uri ?: throw Exception("Null localConfiguration"))) {
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory)
                .setAllowChunklessPreparation(false)
                .createMediaSource(mediaItem)
            C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(mediaItem)
            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }

    /**
     * Lists only the two types that createMediaSource can build.
     */
    override fun getSupportedTypes(): IntArray {
        return intArrayOf(C.CONTENT_TYPE_HLS, C.CONTENT_TYPE_OTHER)
    }

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory = this

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory = this
}
