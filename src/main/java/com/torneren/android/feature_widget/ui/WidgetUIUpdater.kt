/*
 * Pushes freshly built RemoteViews to each placed instance of HTVAppWidgetProvider. For each
 * widget, execute reads the size options from AppWidgetManager, asks WidgetRemoteViewFactory for
 * the matching layout and applies it. Any exception is caught and logged per widget and returned
 * as an Either instead of being thrown. getWidgetIds looks up the placed widget ids, which also
 * drive hasActiveWidgets.
 */
package com.torneren.android.feature_widget.ui

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.feature_widget.HTVAppWidgetProvider

import timber.log.Timber

internal class WidgetUIUpdater(
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val widgetRemoteViewFactory: WidgetRemoteViewFactory
) {

    /**
     * The default ids are looked up at call time; the per-widget results are dropped, so one
     * failing widget does not stop the rest.
     */
    fun execute(widgetIds: IntArray = getWidgetIds(context)) {

        widgetIds.forEach { widgetId ->
            execute(widgetId)
        }
    }

    fun execute(widgetId: Int): Either<Throwable, Unit> {
        Timber.tag(LOG_TAG).d("Updating app widget with id $widgetId")

        val widgetInfo = appWidgetManager.getAppWidgetOptions(widgetId)
        // getInt yields 0 when an option is absent, and a height of 0 falls below a positive
        // threshold and gives the minimized layout.
        val minWidth = widgetInfo.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minHeight = widgetInfo.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)

        // Only building and applying the views are guarded; getAppWidgetOptions above sits outside
        // the try.
        return try {
            val remoteViews = widgetRemoteViewFactory.getRemoteViews(context, minWidth, minHeight)
            appWidgetManager.updateAppWidget(widgetId, remoteViews)
            Either.Right(Unit)
            
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).w(e, "Failed to updated app widget with id $widgetId")
            Either.Left(e)
        }
    }

    /**
     * The context argument is used only for the component name; the lookup goes through the
     * manager given at construction.
     */
    fun hasActiveWidgets(context: Context): Boolean {
        val widgetIds = getWidgetIds(context)
        return widgetIds.isNotEmpty()
    }

    private fun getWidgetIds(context: Context): IntArray {
        val thisWidget = ComponentName(context, HTVAppWidgetProvider::class.java)
        return appWidgetManager.getAppWidgetIds(thisWidget).also {
            Timber.tag(LOG_TAG).d("Found ${it.size} widget(s)")
        }
    }
}
