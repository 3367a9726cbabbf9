package com.torneren.android.feature_app_update.domain

import com.torneren.android.feature_app_update.data.AppUpdatePreferencesStore
import java.time.LocalDateTime

/** Remembers when an update was last requested, so CheckAppUpdate waits before asking again. */
class SaveUpdateRequested(private val appUpdatePreferencesStore: AppUpdatePreferencesStore) {
    fun execute(date: LocalDateTime) {
        appUpdatePreferencesStore.lastUpdateRequestDate = date
    }
}
