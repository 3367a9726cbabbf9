/*
 * Periodic WorkManager job that refreshes location-based registrations in the background. Once the
 * location disclaimer is accepted, it takes a location that need not be fresh and resolves a zip
 * from it. It then starts each enabled follow-me, storm, lightning and geohash update as a
 * parallel async task and waits for all of them. Collaborators are injected through Koin. The
 * companion schedules and cancels the job under one unique work name, with a network connection
 * required.
 */
package com.torneren.android.app.utils

import android.content.Context
import android.location.Location

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.utils.location.GetLocationHelper
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.ILocationDisclaimerManager

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HTVBackgroundLocationWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params),
    KoinComponent {

    private val getLocationHelper: GetLocationHelper by inject()
    private val severeWeatherStore: SevereWeatherStore by inject()
    private val locationDisclaimerManager: ILocationDisclaimerManager by inject()
    private val twcUtils: TwcAlertManager by inject()
    private val brazeFollowMeManager: BrazeFollowMeManager by inject()
    private val activeZipTracker: IActiveZipTracker by inject()

    /**
     * Both early exits return success rather than failure, so WorkManager does not retry with
     * backoff and the next periodic run tries again.
     */
    override suspend fun doWork(): Result = coroutineScope {
        if (!locationDisclaimerManager.hasUserAcceptedDisclaimer) {
            return@coroutineScope Result.success()
        }
        // Passing false accepts a location the helper may already have. A null location ends the
        // run without doing any work.
        val location = getLocationHelper.getLocation(needFreshLocation = false) ?: return@coroutineScope Result.success()
        val zip = twcUtils.getZipForLocation(location)
        // All tasks run as children of this coroutineScope. If one throws, its siblings are
        // cancelled and the exception leaves doWork instead of reaching Result.success.
        dispatchAllExecutionsInParallel(this, location, zip).awaitAll()
        Result.success()
    }

    // Starts every enabled location-based task concurrently and returns their handles
    private fun dispatchAllExecutionsInParallel(
        scope: CoroutineScope,
        location: Location,
        zip: String?
    ): List<Deferred<*>> {
        // The geohash update is always added. For example, with a null zip and every toggle off,
        // the list holds only that single task. With a zip of "" and follow-me enabled, it holds
        // the current-zip update and the geohash task.
        val executions = ArrayList<Deferred<*>>()
        // A blank zip is still sent as the current zip. Only the follow-me update
        // requires a non-blank zip.
        if (zip != null) {
            executions.add(scope.async { brazeFollowMeManager.updateBrazeCurrentZip(zip) })
        }
        if (severeWeatherStore.isFollowMeEnabled && zip != null && !zip.isBlank()) {
            executions.add(scope.async { brazeFollowMeManager.executeFollowMeWeather(zip) })
        }
        if (severeWeatherStore.isStormApproachingEnabled) {
            executions.add(scope.async { twcUtils.updateStormAlertRegistrationIfNeeded(location) })
        }
        if (severeWeatherStore.isLightningNearbyEnabled) {
            executions.add(scope.async { twcUtils.updateLightningAlertRegistrationIfNeeded(location) })
        }
        executions.add(scope.async { brazeFollowMeManager.sendUserGeoHashToBraze(location) })
        return executions
    }

    companion object {
        /**
         * Combined with REPEAT_INTERVAL, this gives a period of 15 minutes.
         */
        private val repeatIntervalUnit = TimeUnit.MINUTES

        // 15 minutes is the minimum interval for WorkManager
        private const val REPEAT_INTERVAL = 15L

        /**
         * Schedules the periodic background location work
         */
        @JvmStatic
        fun scheduleJobs(context: Context) {
            // WorkManager runs each period only while a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val periodicWorkRequest = PeriodicWorkRequest.Builder(
                HTVBackgroundLocationWorker::class.java,
                REPEAT_INTERVAL,
                repeatIntervalUnit
            )
                .setConstraints(constraints)
                .build()

            // REPLACE cancels any existing work with this name and enqueues the new request, so
            // calling scheduleJobs again restarts the period.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "HTVBackgroundLocationService_periodic",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicWorkRequest
                )
        }

        /**
         * Cancel all background location refresh jobs
         */
        @JvmStatic
        fun cancelJob(context: Context) {
            // The name must match the one used in scheduleJobs, or the periodic work keeps
            // running.
            WorkManager.getInstance(context).cancelUniqueWork("HTVBackgroundLocationService_periodic")
        }
    }
}
