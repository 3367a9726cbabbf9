/*
 * Listens for the system-wide caption on/off setting, logs each change and copies it into the
 * caption preference manager's userWantsCaption flag.
 */
package com.torneren.android.app.videoplayer

import android.view.accessibility.CaptioningManager
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

class CaptionSettingsListener(private val manager: CaptionPreferenceManager) :
    CaptioningManager.CaptioningChangeListener() {
    override fun onEnabledChanged(enabled: Boolean) {
        Timber.tag(LOG_TAG).d("System wide captions preferences changed to enabled = $enabled")
        manager.userWantsCaption = enabled
    }
}
