package com.torneren.android.app.videoplayer

import android.content.Context
import android.view.accessibility.CaptioningManager
import androidx.core.content.edit

/**
 * Whether the user wants closed captions. Starts from the system-wide captions setting and
 * follows it when it changes; the in-player toggle overrides it until the next system change.
 */
class CaptionPreferenceManager(context: Context) {
    private val prefs = context.getSharedPreferences("caption_preferences", Context.MODE_PRIVATE)
    private val captioningManager = context.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager

    var userWantsCaption: Boolean
        get() = prefs.getBoolean(KEY, captioningManager?.isEnabled ?: false)
        set(value) = prefs.edit { putBoolean(KEY, value) }

    init {
        captioningManager?.addCaptioningChangeListener(CaptionSettingsListener(this))
    }

    private companion object {
        const val KEY = "user_wants_caption"
    }
}
