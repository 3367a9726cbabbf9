/*
 * Resolves the endpoint recommendations are fetched from, and the type that governs their mapping,
 * from the app config's video recommendations section. With no such section, or with type
 * cream_video and no URL, it builds the built-in Cream URL from a string resource and the current
 * station. Otherwise a false enabled flag yields a null URL, and a configured URL is extended with
 * the lowercased station and a recommend path.
 */
package com.torneren.android.app.feature_cream

import android.content.Context
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.data.GetApiState
import timber.log.Timber

class GetCREamUrl(
    private val context: Context,
    private val getApiState: GetApiState,
    private val appConfigManager: AppConfigManager,
) {
    fun execute(): VideoRecommendationUrlResult {
        val config = appConfigManager.getAppConfig()?.videoRecommendations

        if (config == null) {
            Timber.tag(LOG_TAG).d("[VideoRecs] No video_recommendations in config, falling back to hardcoded Cream URL")
            val url = context.getString(R.string.cream_url, getApiState.execute().station)
            return VideoRecommendationUrlResult(url, VideoRecommendationType.CREAM_VIDEO)
        }

        Timber.tag(LOG_TAG).d("[VideoRecs] Config: enabled=${config.enabled}, type=${config.type}, url=${config.url}")

        // An unknown or missing type string becomes CREAM_VIDEO, so a type of "other" with no URL
        // also takes the fallback in the next check.
        val type = VideoRecommendationType.fromString(config.type)

        // cream_video with no URL override in config falls back to the hardcoded Cream URL.
        if (config.url == null && type == VideoRecommendationType.CREAM_VIDEO) {
            Timber.tag(LOG_TAG).d("[VideoRecs] Type is cream_video with no URL override, falling back to hardcoded Cream URL")
            val url = context.getString(R.string.cream_url, getApiState.execute().station)
            return VideoRecommendationUrlResult(url, VideoRecommendationType.CREAM_VIDEO)
        }

        // This check comes after the fallback, so cream_video with no URL is still fetched when
        // enabled is false. A null enabled counts as enabled.
        if (config.enabled == false) {
            Timber.tag(LOG_TAG).d("[VideoRecs] Video recommendations are disabled via config")
            return VideoRecommendationUrlResult(null, type)
        }

        // config.url can only be null here for BLUECONIC, which then falls back to the built-in
        // Cream URL.
        val url = config.url ?: context.getString(R.string.cream_url, getApiState.execute().station)
        // With base URL B and station ABC, this gives B/native/abc/recommend.
        val finalUrl = if (config.url != null) {
            "${config.url}/native/${getApiState.execute().station.lowercase()}/recommend"
        } else {
            url
        }
        Timber.tag(LOG_TAG).d("[VideoRecs] Resolved URL: $finalUrl (type: ${type.value})")
        return VideoRecommendationUrlResult(finalUrl, type)
    }
}
