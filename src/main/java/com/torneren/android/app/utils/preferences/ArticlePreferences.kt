/*
 * Persists article, video and gallery viewing flags and autoplay and banner choices through
 * BasePreferencesStorage, serving both ArticleDetailSettings and GalleryStore from one object.
 * Each access goes straight to storage under its own key, and the class holds no state of its own.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import com.torneren.android.feature_gallery.domain.GalleryStore

class ArticlePreferences(private val storage: BasePreferencesStorage) : ArticleDetailSettings, GalleryStore {

    /**
     * Not an override, so only callers that hold ArticlePreferences itself can see this flag.
     */
    var userViewedAVideo: Boolean
        get() = storage.getBoolean(KEY_VIEWED_VIDEO, false)
        set(value) = storage.saveBoolean(KEY_VIEWED_VIDEO, value)

    override var userViewedAStory: Boolean
        get() = storage.getBoolean(KEY_VIEWED_STORY, false)
        set(value) = storage.saveBoolean(KEY_VIEWED_STORY, value)

    override var isAutoplayVideoEnabled: Boolean
        get() = storage.getBoolean(KEY_AUTOPLAY_ENABLED, false)
        set(value) = storage.saveBoolean(KEY_AUTOPLAY_ENABLED, value)

    /**
     * Defaults to true, unlike the other flags here, so the banner shows until something saves
     * false; shouldDisplayAutoplayVideosModal below works the same way.
     */
    override var shouldDisplayKetchConsentBanner: Boolean
        get() = storage.getBoolean(KEY_KETCH_BANNER, true)
        set(value) = storage.saveBoolean(KEY_KETCH_BANNER, value)

    override var shouldDisplayAutoplayVideosModal: Boolean
        get() = storage.getBoolean(KEY_REQUEST_AUTOPLAY, true)
        set(value) = storage.saveBoolean(KEY_REQUEST_AUTOPLAY, value)

    override var userViewedAGallery: Boolean
        get() = storage.getBoolean(KEY_VIEWED_GALLERY, false)
        set(value) = storage.saveBoolean(KEY_VIEWED_GALLERY, value)

    /**
     * Reads back an empty set when nothing is stored.
     */
    override var viewedGalleries: Set<String>
        get() = storage.getStringSet(KEY_VIEWED_GALLERIES, emptySet())
        set(value) = storage.saveStringSet(KEY_VIEWED_GALLERIES, value)

    companion object {
        private const val KEY_VIEWED_VIDEO = "viewed_video"
        private const val KEY_VIEWED_STORY = "viewed_story"
        private const val KEY_AUTOPLAY_ENABLED = "autoplay_enabled"
        private const val KEY_KETCH_BANNER = "display_ketch_banner"
        private const val KEY_REQUEST_AUTOPLAY = "request_autoplay"
        private const val KEY_VIEWED_GALLERY = "viewed_gallery"
        // The only key here with a package-qualified name; changing any key loses the value
        // already saved under it.
        private const val KEY_VIEWED_GALLERIES = "com.torneren.android.viewed_galleries"
    }
}
