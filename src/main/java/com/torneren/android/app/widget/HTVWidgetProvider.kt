/*
 * Drives a home-screen widget whose system broadcasts trigger a redraw of each placed widget and
 * set up background work. WorkManager runs one immediate data fetch and one periodic data fetch,
 * both needing a network, plus a periodic UI redraw. All three jobs are cancelled once no widget
 * remains. The companion holds this logic so other code can call it statically, and it also reads
 * cached widget data back from shared preferences as JSON. onUpdate schedules jobs before
 * redrawing, an options change redraws only the affected widget, and onDisabled cancels the jobs.
 */
package com.torneren.android.app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.torneren.android.app.application.Application
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import java.util.concurrent.TimeUnit
import timber.log.Timber

class HTVWidgetProvider : AppWidgetProvider() {
    companion object {

        /**
         * Any error while parsing the stored JSON is logged and turned into null, so callers must
         * treat null as no usable cached data.
         */
        fun getCachedWidgetData(): WidgetData? {
            val widgetDataJson = SharedPrefsUtils.getWidgetData()
            return try {
                AppGson.CUSTOM.fromJson(widgetDataJson, WidgetData::class.java)
            } catch (throwable: Throwable) {
                Timber.tag(HTVWidgetProvider.Companion.LOG_TAG).e(throwable, "Error deserializing widget json")
                null
            }
        }

        @JvmStatic
        fun hasActiveWidgets(context: Context = Application.INSTANCE.getContext()): Boolean {
            return getAppWidgetIds(context).isNotEmpty()
        }

        /**
         * Returns the ids of placed widgets that belong to this provider, using the system widget
         * manager for ctx unless one is passed in.
         */
        private fun getAppWidgetIds(ctx: Context, widgetManager: AppWidgetManager = AppWidgetManager.getInstance(ctx)) =
                widgetManager.getAppWidgetIds(ComponentName(ctx, HTVWidgetProvider::class.java))

        @JvmStatic
        fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context), appWidgetIds: IntArray = getAppWidgetIds(context, appWidgetManager)) {
            Timber.tag(this.LOG_TAG).d("updating widgets UI")
            // With no widgets placed there is nothing to refresh, so the background jobs are
            // stopped and the loop below runs zero times.
            if (appWidgetIds.isEmpty())
                cancelJobs(context)

            appWidgetIds.forEach { appWidgetId ->
                val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
                // These are the minimum size the host reports for this widget, passed on to build
                // a layout for that size; Bundle.getInt yields 0 when a key is absent.
                val width = options.getInt("appWidgetMinWidth")
                val height = options.getInt("appWidgetMinHeight")
                // Each widget is updated inside its own try, so one failure is logged and the
                // remaining widgets still refresh.
                try {
                    appWidgetManager.updateAppWidget(appWidgetId, WidgetView.getRemoteViews(context, width, height))
                } catch (e: Exception) {
                    Timber.tag(this.LOG_TAG).e(e, "Failed to updated app widget with id $appWidgetId")
                }
            }
        }

        /**
         * Both periods are 15 minutes, the shortest interval WorkManager accepts for periodic
         * work.
         */
        private const val UPDATE_DATA_WINDOW = 15L
        private const val UPDATE_UI_WINDOW = 15L
        private val UPDATES_TIMEUNIT = TimeUnit.MINUTES

        private const val PERIODIC_DATA_UPDATE_JOB_TAG = "widget_wbal_periodic_data_job"
        private const val PERIODIC_UI_UPDATE_JOB_TAG = "widget_wbal_periodic_ui_job"
        private const val UPDATE_IMMEDIATELY_JOB_TAG = "widget_wbal_update_now_job"

        @JvmStatic
        fun scheduleJobs(context: Context) {
            // The connected-network constraint is applied to both data requests but not to the UI
            // request, so periodic redraws are not held back by connectivity.
            Constraints.Builder().run {
                setRequiredNetworkType(NetworkType.CONNECTED)
                build()
            }.let { constraints ->
                val updateNowRequest = OneTimeWorkRequestBuilder<UpdateWidgetDataWorker>()
                        .setConstraints(constraints)
                        .build()

                val updateDataRequest = PeriodicWorkRequestBuilder<UpdateWidgetDataWorker>(UPDATE_DATA_WINDOW, UPDATES_TIMEUNIT)
                        .setConstraints(constraints)
                        .build()

                val updateUiRequest = PeriodicWorkRequestBuilder<UpdateWidgetUIWorker>(UPDATE_UI_WINDOW, UPDATES_TIMEUNIT)
                        .build()

                WorkManager.getInstance(context).run {
                    // REPLACE under each unique name cancels any queued job of that name and
                    // enqueues the new one. At most one job of each kind therefore exists, and the
                    // periodic timers restart from this call.
                    enqueueUniqueWork(UPDATE_IMMEDIATELY_JOB_TAG, ExistingWorkPolicy.REPLACE, updateNowRequest)
                    enqueueUniquePeriodicWork(PERIODIC_DATA_UPDATE_JOB_TAG, ExistingPeriodicWorkPolicy.REPLACE, updateDataRequest)
                    enqueueUniquePeriodicWork(PERIODIC_UI_UPDATE_JOB_TAG, ExistingPeriodicWorkPolicy.REPLACE, updateUiRequest)
                }
            }
        }

        @JvmStatic
        fun cancelJobs(context: Context) {
            Timber.tag(this.LOG_TAG).d("Cancelling Widget Jobs")
            WorkManager.getInstance(context).run {
                cancelUniqueWork(PERIODIC_UI_UPDATE_JOB_TAG)
                cancelUniqueWork(PERIODIC_DATA_UPDATE_JOB_TAG)
                cancelUniqueWork(UPDATE_IMMEDIATELY_JOB_TAG)
            }
        }
    }

    /**
     * Called to consistently update the widget UI
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Timber.tag(this.LOG_TAG).d("onUpdate broadcast received")
        // Jobs are rescheduled on every update broadcast, which restarts them through REPLACE,
        // before the widgets named in the broadcast are redrawn.
        scheduleJobs(context)
        updateWidgets(context, appWidgetManager, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager,
                                           appWidgetId: Int, newOptions: Bundle) {
        Timber.tag(this.LOG_TAG).d("onAppWidgetOptionsChanged")
        // Only the widget whose options changed is redrawn, so it picks up its new size.
        updateWidgets(context, appWidgetManager, intArrayOf(appWidgetId))
    }

    /**
     * Called when the last widget from this provider is deleted.
     */
    override fun onDisabled(context: Context) {
        Timber.tag(this.LOG_TAG).d("onDisabled")
        // The last widget is gone, so all three unique jobs are cancelled.
        cancelJobs(context = context)
    }

    override fun onEnabled(context: Context?) {
        Timber.tag(this.LOG_TAG).d("onEnabled")
    }
}
