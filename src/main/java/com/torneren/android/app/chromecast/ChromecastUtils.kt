/*
 * Builds Cast MediaInfo objects for on-demand and live playback, and queries the current Cast
 * session. Both builders return null when their key input, the stream URL or the asset key, is
 * null or empty. They fill a missing title with "Video" and a missing subtitle with an empty
 * string. The on-demand builder uses the stream URL as the content id, which is the value
 * isMediaAlreadyPlayingOnCast later compares against. The session queries go through CastContext's
 * shared instance and count only a connected session as active.
 */
package com.torneren.android.app.chromecast

import android.content.Context
import android.content.Intent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.VastAdsRequest
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.elnefen.magnumapi.network.model.content.support.VideoFlavor
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import org.json.JSONObject
import timber.log.Timber

object ChromecastUtils {
    fun buildDefaultMediaInfo(
        title: String?,
        subtitle: String?,
        streamUrl: String?,
        adsTag: String?,
        videoType: String
    ): MediaInfo? {
        return if (!streamUrl.isNullOrEmpty()) {
            // An ads request is built and attached on every on-demand call. A null adsTag does not
            // skip it; the null is replaced before the tag is set.
            val vastAdsRequest: VastAdsRequest? =
                VastAdsRequest.Builder()
                    .setAdTagUrl(adsTag ?: "")
                    .build()

            // Only FORMAT_M3U8 maps to the HLS type "application/x-mpegURL". Any other videoType,
            // including an unknown one, is sent as "video/mp4".
            val mimeType = if (videoType == VideoFlavor.FORMAT_M3U8) {
                "application/x-mpegURL"
            } else {
                "video/mp4"
            }
            val movieMetadata = MediaMetadata()
            movieMetadata.putString(MediaMetadata.KEY_TITLE, title ?: "Video")
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle ?: "")

            //Add Custom Data
            val mediaInfoCustomData = JSONObject()
            mediaInfoCustomData.put("contentUrl", streamUrl)

            MediaInfo.Builder(streamUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(movieMetadata)
                .setContentType(mimeType)
                .setVmapAdsRequest(vastAdsRequest)
                .setCustomData(mediaInfoCustomData)
                .build()
        } else {
            null
        }
    }

    fun buildLiveMediaInfo(
        title: String?,
        subtitle: String?,
        assetKey: String?,
    ): MediaInfo? {
        // Live media is keyed by the asset key instead of a URL. It gets no content type and no
        // ads request.
        return if (!assetKey.isNullOrEmpty()) {
            val movieMetadata = MediaMetadata()
            movieMetadata.putString(MediaMetadata.KEY_TITLE, title ?: "Video")
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle ?: "")
            //Add Custom Data
            val mediaInfoCustomData = JSONObject()
            mediaInfoCustomData.put("assetKey", assetKey)

            MediaInfo.Builder(assetKey)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setMetadata(movieMetadata)
                .setCustomData(mediaInfoCustomData)
                .build()
        } else {
            null
        }
    }

    fun deviceSupportsChromecast(context: Context?): Boolean {
        return if (context == null) {
            false
        } else try {
            // Throws if the device or emulator doesn't have Play Services installed
            CastContext.getSharedInstance(context)
            true
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).w(
                e,
                "Device does not support chromecast. Check if your Google Play Services is updated."
            )
            false
        }
    }

    /**
     * Returns a client only when a session exists, is connected and has a remote media client. In
     * every other case it returns null. Unlike deviceSupportsChromecast, it does not catch an
     * exception from getSharedInstance.
     */
    fun getRemoteMediaClient(context: Context): RemoteMediaClient? {

        var mediaClient: RemoteMediaClient? = null

        val castSession = CastContext.getSharedInstance(context)
            ?.sessionManager?.currentCastSession

        castSession?.let {
            mediaClient = it.remoteMediaClient

            if (mediaClient != null && it.isConnected) {
                return mediaClient
            }
        }

        return null

    }

    fun launchPlayerActivity(context: Context) {
        val intent = Intent(context, ExpandedCastControlsActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Returns true only when a connected session is currently playing media whose content id
     * equals mediaUrl. A null context, an unsupported device, no session, a disconnected session
     * or an exception all return false.
     */
    fun isMediaAlreadyPlayingOnCast(context: Context?, mediaUrl: String): Boolean {
        if (context == null){
            return false
        }
        // Running the support check first means a device without the Cast framework returns false
        // before the session lookup.
        return if (deviceSupportsChromecast(context)) {
            return try {
                val castSession = CastContext.getSharedInstance(context)
                    ?.sessionManager?.currentCastSession
                if (castSession == null || !castSession.isConnected) {
                    false
                } else {
                    val mediaInfo = castSession.remoteMediaClient?.mediaInfo

                    // Example: a session playing a video whose content id equals mediaUrl gives
                    // true. If no media is loaded, mediaInfo is null and the result is false.
                    mediaInfo?.contentId != null && mediaInfo.contentId == mediaUrl
                }
            }catch (e:Exception){
                Timber.tag(LOG_TAG).e(e, "media url: $mediaUrl")
                false
            }
        } else {
            return false
        }
    }

}
