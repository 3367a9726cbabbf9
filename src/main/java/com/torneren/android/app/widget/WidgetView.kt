/*
 * Builds the widget's RemoteViews from cached widget data. The expanded layout is chosen once the
 * height reaches a threshold; otherwise the minimized one is used. Both layouts get the alert
 * count and the weather line, and the expanded one also gets the top story and its buttons. Each
 * filler accepts null data and hides or blanks its views. Three PendingIntent helpers open the
 * main, weather and article detail screens.
 */
package com.torneren.android.app.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.torneren.android.app.R
import com.torneren.android.app.articledetail.ArticleDetailActivity
import com.torneren.android.app.feed.main.MainActivity
import com.torneren.android.app.feed.weather.WeatherActivity
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.getWeatherIconDrawableResId

class WidgetView {

    companion object {

        fun getRemoteViews(context: Context, minWidth: Int, minHeight: Int): RemoteViews {
            // getDimension returns pixels, and dividing by density gives dp for the comparison
            // with minHeight. For example, 220 px at density 2.0 gives 110, so a minHeight of 110
            // or more selects the expanded layout.
            val expandedMinHeight: Int = (context.resources.getDimension(R.dimen.widget_minimum_resizable_height) / context.resources.displayMetrics.density).toInt()
            if (minHeight >= expandedMinHeight) {
                return getExpandedView(context, HTVWidgetProvider.getCachedWidgetData())
            } else {
                return getMinimizedView(context, HTVWidgetProvider.getCachedWidgetData())
            }
        }

        private fun getMinimizedView(ctx: Context, data: WidgetData?): RemoteViews {

            return RemoteViews(ctx.packageName, R.layout.widget_layout_minimized).apply {
                setAlerts(data, ctx, this)
                setWeather(data, ctx, this)
                setOnClickPendingIntent(R.id.top_part_container, WidgetView.getMainActivityPendingIntent(ctx))
            }
        }

        private fun getExpandedView(ctx: Context, data: WidgetData?): RemoteViews {

            return RemoteViews(ctx.packageName, R.layout.widget_layout_expanded).apply {
                setAlerts(data, ctx, this)
                setWeather(data, ctx, this)
                setTopStory(data, ctx, this)

                // widget container click behavior
                setOnClickPendingIntent(R.id.top_part_container, WidgetView.getMainActivityPendingIntent(ctx))
                setOnClickPendingIntent(R.id.weather_button, WidgetView.getWeatherPendingIntent(ctx))
                setOnClickPendingIntent(R.id.topstories_button, WidgetView.getMainActivityPendingIntent(ctx))
            }
        }



        /**
         * The count shows only when the alerts list is non-null and non-empty. Otherwise the view
         * is GONE, so zero alerts takes no space.
         */
        private fun setAlerts (data: WidgetData?, ctx: Context, remoteViews: RemoteViews) {

            val alerts = data?.alerts?.alerts
            if (alerts != null && alerts.isNotEmpty()) {
                val alertsString = String.format(ctx.getString(R.string.widget_alerts_count), alerts.size)
                remoteViews.setViewVisibility(R.id.alerts_number, View.VISIBLE)
                remoteViews.setTextViewText(R.id.alerts_number, alertsString)
            } else {
                remoteViews.setViewVisibility(R.id.alerts_number, View.GONE)
            }
        }

        private fun setWeather (data: WidgetData?, ctx: Context, remoteViews: RemoteViews) {

            // With no data, only the description text is cleared; the weather icon is left as it
            // was.
            if (data == null) {
                remoteViews.setTextViewText(R.id.weather_description, "")
            } else {
                remoteViews.setImageViewResource(R.id.weather_symbol, getWeatherIconDrawableResId(data.icon))

                // This yields, for example, "21°Sunny " with the whole part in bold. With blank
                // conditions it becomes "21° ". The plain "in <city>" text is appended after it.
                val temp = data.temp.toString() + '\u00B0' +
                        (if (data.conditions.isBlank()) "" else data.conditions) +
                        ' '

                val spannableTemp = SpannableString(temp)
                spannableTemp.setSpan(StyleSpan(Typeface.BOLD), 0, spannableTemp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                remoteViews.setTextViewText(R.id.weather_description, TextUtils.concat(spannableTemp, "in " + data.city))
            }
        }

        private fun setTopStory (data: WidgetData?, ctx: Context, remoteViews: RemoteViews) {

            val mediaStub = data?.top_story?.story
            // With no top story, placeholder text is shown, and tapping it opens the main screen.
            if (mediaStub == null) {
                remoteViews.setTextViewText(R.id.top_story, ctx.getString(R.string.widget_top_story_empty))
                remoteViews.setOnClickPendingIntent(R.id.top_story, getMainActivityPendingIntent(ctx))
            } else {
                val timestamp = mediaStub.pub_date?.time

                // The span stays empty when pub_date is null, zero or negative, or is not more
                // than 14,400,000 ms (4 × 3,600,000) in the past.
                var timestampSpan = SpannableString("")
                // only show the relative time for stories older than 4 hours
                if (timestamp != null
                    && timestamp > 0 && timestamp < System.currentTimeMillis() - 14_400_000L)
                {
                    // The relative time follows two spaces and is shown in italics at 70% size.
                    timestampSpan = SpannableString("  " + HtvDateUtils.toRelativeTimeText(timestamp)).apply {
                        setSpan(StyleSpan(Typeface.ITALIC), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(RelativeSizeSpan(0.7f), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                val prefixSpan = SpannableString("Top Story ")
                prefixSpan.setSpan(StyleSpan(Typeface.BOLD), 0, prefixSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // A null title becomes empty, leaving only the bold prefix and any timestamp.
                remoteViews.setTextViewText(R.id.top_story, TextUtils.concat(prefixSpan, mediaStub.title ?: "", timestampSpan))
                remoteViews.setOnClickPendingIntent(R.id.top_story, getLaunchDetailPendingIntent(ctx, mediaStub.coid))
            }
        }


        fun getWeatherPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, WeatherActivity::class.java)
            // Request codes 1, 2 and 3 keep the three PendingIntents distinct. FLAG_UPDATE_CURRENT
            // reuses an existing matching one and refreshes its extras.
            return PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        fun getMainActivityPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, MainActivity::class.java)
            return PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        fun getLaunchDetailPendingIntent(context: Context, coid: Int): PendingIntent {
            val intent = Intent(context, ArticleDetailActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context. CLEAR_TOP drops activities
                // stacked above an existing detail screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("itemId", coid)
            }
            // FLAG_CANCEL_CURRENT replaces the earlier detail intent with request code 3, so the
            // itemId extra matches the story just rendered.
            return PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        }

    }
}
