/*
 * Builds the PendingIntents that widget views use to open the main screen, the weather, or one
 * article chosen by coid.
 */
package com.torneren.android.feature_widget.ui

import android.app.PendingIntent
import android.content.Context

interface WidgetViewPendingIntentCreator {
    fun getMainActivityPendingIntent(context: Context): PendingIntent
    fun getWeatherPendingIntent(context: Context): PendingIntent
    fun getArticleDetailPendingIntent(context: Context, coid: Int): PendingIntent
}
