/*
 * Receives home-screen widget broadcasts and forwards them to two collaborators. WidgetUIUpdater
 * redraws widgets on update and on options changes, while WidgetScheduler starts jobs when the
 * first widget instance is enabled and cancels them when the last one is disabled. Both are
 * injected lazily through Koin.
 */
package com.torneren.android.feature_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle

import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.feature_widget.schedule.WidgetScheduler
import com.torneren.android.feature_widget.ui.WidgetUIUpdater

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class HTVAppWidgetProvider : AppWidgetProvider(), KoinComponent {

    /**
     * Because injection is lazy, the Koin lookup happens at the first .value access inside a
     * callback, not when the receiver is constructed.
     */
    private val schedulerLazy: Lazy<WidgetScheduler> = inject()
    private val uiUpdaterLazy: Lazy<WidgetUIUpdater> = inject()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Timber.tag(LOG_TAG).d("onUpdate broadcast received")
        // Every widget id in the broadcast is passed on in one call.
        uiUpdaterLazy.value.execute(appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        Timber.tag(LOG_TAG).d("onAppWidgetOptionsChanged")
        // Only the widget whose options changed is redrawn, through the single-id overload of
        // execute.
        uiUpdaterLazy.value.execute(appWidgetId)
    }

    override fun onEnabled(context: Context?) {
        Timber.tag(LOG_TAG).d("onEnabled")
        // Context is declared nullable here; if it is null, the callback returns without
        // scheduling anything.
        context ?: return
        schedulerLazy.value.scheduleJobs(context)
    }

    override fun onDisabled(context: Context?) {
        Timber.tag(LOG_TAG).d("onDisabled")
        context ?: return
        schedulerLazy.value.cancelJobs(context)
    }
}
