/*
 * Schedules and cancels the widget's background jobs for one station through WorkManager.
 * scheduleJobs queues an immediate data fetch plus periodic data and UI refreshes under unique
 * names that include the station. cancelJobs cancels the same three names.
 */
package com.torneren.android.feature_widget.schedule

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.elnefen.android.hub.LOG_TAG

internal class WidgetScheduler(
        station: String,
        private val workManagerProvider: (Context) -> WorkManager = { WorkManager.getInstance(it) }
) {
    // The station is part of each name, so jobs for different stations do not replace or cancel
    // each other.
    private val updateNowJobName: String = "widget_${station}_update_now_job"
    private val periodicDataJobName: String = "widget_${station}_periodic_data_job"
    private val periodicUiJobName: String = "widget_${station}_periodic_ui_job"

    fun cancelJobs(context: Context) {
        println("$LOG_TAG D: Cancelling Widget Jobs")
        workManagerProvider(context).apply {
            cancelUniqueWork(updateNowJobName)
            cancelUniqueWork(periodicUiJobName)
            cancelUniqueWork(periodicDataJobName)
        }
    }

    fun scheduleJobs(context: Context) {
        // Both data requests require a connected network, so WorkManager holds them until one is
        // available.
        val constraints = Constraints.Builder().apply {
            setRequiredNetworkType(NetworkType.CONNECTED)
        }.build()

        val updateNowWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(UpdateWidgetDataWorker::class.java)
                        .setConstraints(constraints)
                        .build()

        // No constraints are set, so the UI refresh also runs offline from stored data.
        val periodicUiRequest: PeriodicWorkRequest =
                PeriodicWorkRequest.Builder(UpdateWidgetUIWorker::class.java, 15L, WIDGET_UPDATES_TIMEUNIT)
                        .build()

        val periodicDataRequest: PeriodicWorkRequest =
                PeriodicWorkRequest.Builder(UpdateWidgetDataWorker::class.java, 15L, WIDGET_UPDATES_TIMEUNIT)
                        .setConstraints(constraints)
                        .build()

        workManagerProvider(context).apply {
            // REPLACE cancels any pending or running work under the same name, so each call
            // restarts all three jobs.
            enqueueUniqueWork(updateNowJobName, ExistingWorkPolicy.REPLACE, updateNowWorkRequest)
            enqueueUniquePeriodicWork(periodicDataJobName, ExistingPeriodicWorkPolicy.REPLACE, periodicDataRequest)
            enqueueUniquePeriodicWork(periodicUiJobName, ExistingPeriodicWorkPolicy.REPLACE, periodicUiRequest)
        }
    }
}
