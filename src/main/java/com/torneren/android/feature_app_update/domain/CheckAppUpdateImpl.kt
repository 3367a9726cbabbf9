/*
 * Decides whether a flexible in-app update should be offered. It returns Play's AppUpdateInfo only
 * when an update is available, flexible updates are allowed and the remote config thresholds are
 * met; in every other case it returns null. The config comes from AppConfigManager, and the last
 * request date comes from the preferences store, which this class only reads. Any failure other
 * than cancellation is logged and also yields null.
 */
package com.torneren.android.feature_app_update.domain

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.feature_app_update.data.AppUpdatePreferencesStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import java.time.LocalDateTime

class CheckAppUpdateImpl(
    private val appUpdatePreferencesStore: AppUpdatePreferencesStore,
    private val appUpdateFactory: AppUpdateManager,
    private val appConfigManager: AppConfigManager
) : CheckAppUpdate {

    override suspend fun execute(currentDate: java.time.LocalDateTime): AppUpdateInfo? {
        val appConfig = appConfigManager.appConfig
        // With no config loaded yet, Play is never queried.
        if (appConfig == null) {
            println("$LOG_TAG I: Config not retrieved yet")
            return null
        }
        try {
            val appUpdateInfo = appUpdateFactory.getAppUpdateInfo().await()
            if (appUpdateInfo == null) {
                return null
            }

            // Check if update is available and also allowed
            val updateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

            // Check config values
            val coreAndroidDaysUntilRequest = appConfig.coreAndroidDaysUntilRequest ?: -1
            // If coreAndroidDaysUntilRequest is missing it becomes -1, so this flag stays false
            // and the result is always null.
            var updateRequiredPerConfig = false
            if (coreAndroidDaysUntilRequest != -1) {
                val daysUntilReRequest = appConfig.coreAndroidDaysUntilReRequest ?: 0
                val clientVersionStalenessDays = appUpdateInfo.clientVersionStalenessDays() ?: 0
                // With no recorded request this falls back to LocalDateTime.MIN, so any
                // currentDate passes. For example, with a last request at day 0 and a re-request
                // value of 3, currentDate must be strictly after day 3. A null staleness counts as
                // 0, which passes only when the threshold is 0 or less.
                val lastUpdateRequestDate = appUpdatePreferencesStore.lastUpdateRequestDate
                    ?.plusDays(daysUntilReRequest.toLong()) ?: java.time.LocalDateTime.MIN
                updateRequiredPerConfig = clientVersionStalenessDays >= coreAndroidDaysUntilRequest && currentDate.isAfter(lastUpdateRequestDate)
            }

            return if (updateAvailable && updateRequiredPerConfig) {
                appUpdateInfo
            } else {
                null
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates. Otherwise
            // the Throwable catch below would swallow it.
            throw e
        } catch (e: Throwable) {
            println("$LOG_TAG W: Error checking for update")
            e.printStackTrace()
            return null
        }
    }

    companion object
}
