package com.torneren.android.feature_app_update.domain

import com.google.android.play.core.appupdate.AppUpdateInfo
import java.time.LocalDateTime

/** The update to request now, or null when none is due. */
interface CheckAppUpdate {
    suspend fun execute(current: LocalDateTime): AppUpdateInfo?
}
