/*
 * Builds the RemoteViews for the home-screen widget from cached widget data. getRemoteViews
 * compares the widget's minimum height with a dimension resource and picks the expanded or
 * minimized layout. Each layout builder then fills in alerts, weather, station logo and click
 * intents, and only the expanded one adds the top story plus the weather and top-stories buttons.
 * The repository, pending-intent creator, resolvers, relative-time text and RemoteViews
 * construction are reached through Dependencies, and every step is an open internal method, so
 * tests can swap or stub stages one at a time. Null cached data is passed through each step, which
 * then falls back to hidden alerts, empty weather text and a placeholder top story.
 */
package com.torneren.android.feature_widget.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.VisibleForTesting
import com.elnefen.android.hub.rightOrNull

import com.elnefen.android.hub.rightOrNull
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.StationResourceResolver
import com.torneren.android.app.utils.WeatherDrawableResolver
import com.torneren.android.feature_widget.R
import com.torneren.android.feature_widget.domain.WidgetRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class WidgetRemoteViewFactory(
    @get:VisibleForTesting
    internal val dependencies: Dependencies = DefaultDependencies(),
) : KoinComponent {

    fun getRemoteViews(context: Context, minWidth: Int, minHeight: Int): RemoteViews {
        // getDimension returns pixels, so dividing by density turns the resource back into dp, the
        // unit AppWidgetManager reports minHeight in. For example, a 110dp resource on a
        // 2.0-density screen gives 220px / 2 = 110, so a minHeight of 110 or more selects the
        // expanded layout.
        val densityDpi = (context.resources.getDimension(R.dimen.widget_minimum_resizable_height) / context.resources.displayMetrics.density).toInt()
        // Only the cache is read here, and the result may be null; every configure step below
        // accepts that.
        val newsData = getCachedWidgetData()
        val views = if (minHeight >= densityDpi) {
            getExpandedView(context, newsData)
        } else {
            getMinimizedView(context, newsData)
        }

        return views
    }

    @VisibleForTesting
    internal open fun getMinimizedView(context: Context, data: WidgetData?): RemoteViews {
        // The minimized layout has no top story area, so only alerts, weather, logo and the
        // top-container click are set.
        val rv = dependencies.createRemoteViews(context.packageName, R.layout.widget_layout_minimized)
        configureAlerts(data, context, rv)
        configureWeather(data, rv)
        setStationLogo(rv)
        setMainActivityIntent(context, rv)
        return rv
    }

    @VisibleForTesting
    internal open fun getExpandedView(context: Context, data: WidgetData?): RemoteViews {
        // These are the same steps as the minimized view plus the top story, and three click
        // targets are wired instead of one.
        val rv = dependencies.createRemoteViews(context.packageName, R.layout.widget_layout_expanded)
        configureAlerts(data, context, rv)
        configureWeather(data, rv)
        configureTopStory(data, context, rv)
        setStationLogo(rv)
        setAllPendingIntents(context, rv)
        return rv
    }

    @VisibleForTesting
    internal open fun getCachedWidgetData(): WidgetData? {
        // The repository result is unwrapped to a nullable value, so the rest of the factory only
        // handles WidgetData or null.
        val newsData = dependencies.getWidgetRepository().getCachedWidgetData().rightOrNull()
        return newsData
    }


    @VisibleForTesting
    internal open fun configureAlerts(
        data: WidgetData?,
        ctx: Context,
        remoteViews: RemoteViews,
    ) {
        // Either the data or its alerts wrapper may be null; null and an empty list both hide the
        // counter.
        val alerts = data?.alerts?.alerts

        if (!alerts.isNullOrEmpty()) {
            showAlerts(ctx, remoteViews, alerts.size)
        } else {
            hideAlerts(remoteViews)
        }
    }

    @VisibleForTesting
    internal open fun getFormattedTemperature(data: WidgetData): SpannableString {
        val unformattedTemp = getFormattedTemperatureText(data)
        val temperature = SpannableString(unformattedTemp)
        // The whole text is bolded, including the trailing space, so the city suffix appended
        // later stays regular weight.
        temperature.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            temperature.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return temperature
    }

    @VisibleForTesting
    internal open fun getFormattedTemperatureText(data: WidgetData): String {
        // Blank conditions, including whitespace-only ones, collapse to nothing. For example, temp
        // 72 with "Sunny" gives "72°Sunny ", while temp 72 with "  " gives "72° ".
        val conditions = if (data.conditions.isBlank()) "" else data.conditions
        return "${data.temp}°$conditions "
    }

    @VisibleForTesting
    internal open fun configureTopStory(
        data: WidgetData?,
        ctx: Context,
        remoteViews: RemoteViews,
    ) {
        // Null data, a null topStory or a null story all lead to the empty-state text and a tap
        // that opens the main activity.
        val topStory = data?.topStory
        val story = topStory?.story

        if (story == null) {
            remoteViews.setTextViewText(R.id.top_story, ctx.getString(torneren.android.feature_common.R.string.widget_top_story_empty))
            remoteViews.setOnClickPendingIntent(R.id.top_story, dependencies.getPendingIntentCreator().getMainActivityPendingIntent(ctx))
        } else {
            showTopStory(story, ctx, remoteViews)
        }
    }

    @VisibleForTesting
    internal open fun showAlerts(
        ctx: Context,
        remoteViews: RemoteViews,
        size: Int,
    ) {
        val alertsNumberStringValue = ctx.getString(torneren.android.feature_common.R.string.widget_alerts_count)
        // The count is filled into the localized template with String.format, which uses the
        // default locale.
        val alertsNumberStringTextValue: String = String.format(alertsNumberStringValue, size)
        remoteViews.setViewVisibility(R.id.alerts_number, View.VISIBLE)
        remoteViews.setTextViewText(R.id.alerts_number, alertsNumberStringTextValue)
    }

    @VisibleForTesting
    internal open fun showTopStory(
        topStory: Any,
        ctx: Context,
        remoteViews: RemoteViews,
    ) {

        // Only a MediaStub supplies the title, date and coid used here; any other story type gets
        // the same empty-state handling as a missing story.
        if (topStory is MediaStub) {
            // The date is converted to epoch milliseconds; a null date leaves pubDate null, so no
            // time suffix is shown.
            val pubDate =
                    topStory.pubDate?.time
            val pubDateText = createPubDateSpan(pubDate)

            // The bold span covers only the prefix, so the title that follows stays regular.
            val topStoryPrefix = SpannableString("Top Story ").apply {
                setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            
            // The text reads prefix, then title (empty if null), then the optional time-ago
            // suffix, and each part keeps its own spans.
            remoteViews.setTextViewText(
                R.id.top_story,
                TextUtils.concat(topStoryPrefix, topStory.title ?: "", pubDateText)
            )

            // Tapping the story opens the article by its coid rather than the main activity.
            remoteViews.setOnClickPendingIntent(
                R.id.top_story,
                dependencies.getPendingIntentCreator().getArticleDetailPendingIntent(ctx, topStory.coid)
            )

        } else {
            remoteViews.setTextViewText(R.id.top_story, ctx.getString(torneren.android.feature_common.R.string.widget_top_story_empty))
            remoteViews.setOnClickPendingIntent(R.id.top_story, dependencies.getPendingIntentCreator().getMainActivityPendingIntent(ctx))
        }
    }

    @VisibleForTesting
    internal open fun createPubDateSpan( pubDate: Long?): SpannableString {
        // 14_400_000 ms = four hours
        val value = if (pubDate == null || pubDate <= 0 || pubDate >= System.currentTimeMillis() - 14_400_000L) {
            SpannableString("")
        } else {
            createTimeAgoSpan(pubDate)
        }
        return value
    }

    @VisibleForTesting
    internal open fun createTimeAgoSpan( pubDate: Long): SpannableString {
        // TextUtils.concat adds no separator, so these two spaces keep the suffix apart from the
        // title.
        val prefix = "  "
        val timeAgoText = dependencies.getTimeAgoText(pubDate)
        return SpannableString("$prefix$timeAgoText").apply {
            setSpan(StyleSpan(android.graphics.Typeface.ITALIC), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The suffix is italic and drawn at 70% of the surrounding text size, and both spans
            // cover the leading spaces too.
            setSpan(RelativeSizeSpan(0.7f), 0, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    @VisibleForTesting
    internal open fun setStationLogo(remoteViews: RemoteViews) {
        val logoResId = dependencies.getStationResourceResolver().getLauncherIconResId()
        remoteViews.setImageViewResource(R.id.widget_station_logo, logoResId)
    }

    @VisibleForTesting
    internal open fun setWeatherIcon(
        data: WidgetData,
        remoteViews: RemoteViews,
    ) {
        val resId = dependencies.getWeatherDrawableResolver().getWeatherIconDrawableResId(data.icon)
        remoteViews.setImageViewResource(R.id.weather_symbol, resId)
    }

    @VisibleForTesting
    internal open fun setWeatherDescription(
        data: WidgetData,
        remoteViews: RemoteViews,
    ) {
        val temp = getFormattedTemperature(data)
        // This gives text such as "72°Sunny in <city>"; the trailing space from
        // getFormattedTemperatureText separates the two parts.
        val weatherContent = TextUtils.concat(temp, "in ${data.city}")
        remoteViews.setTextViewText(R.id.weather_description, weatherContent)
    }

    @VisibleForTesting
    internal open fun setAllPendingIntents(
        context: Context,
        remoteViews: RemoteViews,
    ) {
        // The main activity intent is created once and shared by two click targets.
        val mainActivityPendingIntent = dependencies.getPendingIntentCreator().getMainActivityPendingIntent(context)
        val weatherPendingIntent = dependencies.getPendingIntentCreator().getWeatherPendingIntent(context)

        remoteViews.setOnClickPendingIntent(R.id.top_part_container, mainActivityPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.weather_button, weatherPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.topstories_button, mainActivityPendingIntent)
    }

    @VisibleForTesting
    internal open fun setMainActivityIntent(
        context: Context,
        remoteViews: RemoteViews,
    ) {
        val mainActivityPendingIntent = dependencies.getPendingIntentCreator().getMainActivityPendingIntent(context)
        remoteViews.setOnClickPendingIntent(R.id.top_part_container, mainActivityPendingIntent)
    }

    @VisibleForTesting
    internal open fun setEmptyWeatherText(remoteViews: RemoteViews) {
        remoteViews.setTextViewText(R.id.weather_description, "")
    }

    @VisibleForTesting
    internal open fun hideAlerts(remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.alerts_number, View.GONE)
    }

    @VisibleForTesting
    internal open fun configureWeather(
        data: WidgetData?,
        remoteViews: RemoteViews,
    ) {
        // Without data, only the text is cleared; the weather icon is left as the layout defines
        // it.
        if (data == null) {
            setEmptyWeatherText(remoteViews)
        } else {
            setWeatherIcon(data, remoteViews)
            setWeatherDescription(data, remoteViews)
        }
    }

    /**
     * This is the seam for the collaborators the factory calls, letting tests supply fakes and
     * control RemoteViews creation and the time-ago text.
     */
    interface Dependencies {
        fun getPendingIntentCreator(): WidgetViewPendingIntentCreator
        fun getTimeAgoText(pubDate: Long): CharSequence
        fun getStationResourceResolver(): StationResourceResolver
        fun getWeatherDrawableResolver(): WeatherDrawableResolver
        fun getWidgetRepository(): WidgetRepository
        fun createRemoteViews(packageName: String, layoutId: Int): RemoteViews
    }

    class DefaultDependencies : KoinComponent, Dependencies {
        /**
         * The Koin lookups are lazy, so nothing is resolved until a getter is first called; the
         * weather resolver uses its static default instead of Koin.
         */
        private val stationResourceResolverLazy: Lazy<StationResourceResolver> = inject()
        private val pendingIntentCreatorLazy: Lazy<WidgetViewPendingIntentCreator> = inject()
        private val widgetRepositoryLazy: Lazy<WidgetRepository> = inject()
        private val weatherDrawableResolverLazy: Lazy<WeatherDrawableResolver> = lazy { WeatherDrawableResolver.default }

        override fun getPendingIntentCreator(): WidgetViewPendingIntentCreator = pendingIntentCreatorLazy.value
        /**
         * The text is computed from HtvDateUtils on each call and is not cached.
         */
        override fun getTimeAgoText(pubDate: Long): CharSequence = HtvDateUtils.toRelativeTimeText(pubDate)
        override fun getStationResourceResolver(): StationResourceResolver = stationResourceResolverLazy.value
        override fun getWeatherDrawableResolver(): WeatherDrawableResolver = weatherDrawableResolverLazy.value
        override fun getWidgetRepository(): WidgetRepository = widgetRepositoryLazy.value
        override fun createRemoteViews(packageName: String, layoutId: Int): RemoteViews = RemoteViews(packageName, layoutId)
    }
}
