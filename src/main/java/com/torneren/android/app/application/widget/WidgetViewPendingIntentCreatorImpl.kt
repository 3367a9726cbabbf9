/*
 * Builds the PendingIntents that the home-screen widget's clicks launch. Each target activity is
 * named by its class-name string, and each intent has its own request code. The main and weather
 * intents reuse and update an existing PendingIntent, while the article intent cancels the
 * previous one so that the new article id is delivered.
 */
package com.torneren.android.app.application.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.torneren.android.feature_widget.ui.WidgetViewPendingIntentCreator

/** The widget's click targets, as the older widget view built them. */
class WidgetViewPendingIntentCreatorImpl : WidgetViewPendingIntentCreator {

    /**
     * Request codes 2, 1 and 3 differ, so the three targets never resolve to the same
     * PendingIntent.
     */
    override fun getMainActivityPendingIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(context, 2, screen(context, "feed.main.MainActivity"), FLAGS)

    override fun getWeatherPendingIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(context, 1, screen(context, "feed.weather.WeatherActivity"), FLAGS)

    override fun getArticleDetailPendingIntent(context: Context, coid: Int): PendingIntent {
        // The class is named as a string, so nothing here checks at compile time that it exists.
        // The launch needs FLAG_ACTIVITY_NEW_TASK because it does not start from an activity.
        val intent = Intent().setClassName(context, "com.torneren.android.feature_article_details.ui.ArticleDetailActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("itemId", coid)
        // PendingIntent matching ignores extras, so FLAG_CANCEL_CURRENT replaces an earlier
        // article intent rather than keeping its old itemId.
        return PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * name is relative to the app's package; for example, "feed.main.MainActivity" becomes
     * com.torneren.android.app.feed.main.MainActivity.
     */
    private fun screen(context: Context, name: String) = Intent().setClassName(context, "com.torneren.android.app.$name")

    private companion object {
        const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}
