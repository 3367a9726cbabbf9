/*
 * Fetches widget data from the server, saves it as JSON in shared preferences and asks the widget
 * provider to redraw. If this process has not set up the API singleton yet, it does so before the
 * request. A failed fetch asks WorkManager to retry. A successful fetch reports success even when
 * saving or redrawing throws.
 */
package com.torneren.android.app.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.gson.AppGson
import com.torneren.android.app.application.Application
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

class UpdateWidgetDataWorker (context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {

        Timber.tag(this@UpdateWidgetDataWorker.LOG_TAG).d("doWork()")

        // ensure that the API is initialized in this process
        if (!Api.isInitialized()) {
            Application.INSTANCE.initApi()
        }

        // fetch data from server
        val result = Api.getInstance().getWidgetData()

        // A Failure asks for a retry. Any result that is neither Failure nor Success ends the work
        // as succeeded and leaves the stored data unchanged.
        return@coroutineScope when (result) {

            is Failure -> {
                Timber.tag(LOG_TAG).e(result.error, "error loading widget data")
                Result.retry()
            }

            is Success -> {
                Timber.tag(LOG_TAG).i("success loading widget data")
                // Serialization and redraw share one try block, so an error in either step is only
                // logged and the job still succeeds.
                try {
                    SharedPrefsUtils.widgetData = AppGson.CUSTOM.toJson(result.data)
                    HTVWidgetProvider.updateWidgets(applicationContext)
                } catch (e: Throwable) {
                    Timber.tag(LOG_TAG).e(e, "Error serializing widget json")
                }
                Result.success()
            }

            else -> {
                Result.success()
            }
        }
    }
}
