package com.torneren.android.app.utils.preferences

class ArticlePreferences(private val storage: BasePreferencesStorage) {

    var userViewedAVideo: Boolean
        get() = storage.getBoolean(KEY_VIEWED_VIDEO, false)
        set(value) = storage.saveBoolean(KEY_VIEWED_VIDEO, value)

    companion object {
        private const val KEY_VIEWED_VIDEO = "viewed_video"
    }
}
