/*
 * Loads a feed from the API on the IO dispatcher and, when a zip is known, also fetches full
 * weather for it, returning both as one result. loadFeed first takes the zip out of the request
 * arguments, falling back to the active zip, then requests the feed with the remaining arguments.
 * Weather is requested only after the feed succeeds. A weather failure does not fail the load; the
 * weather part is simply null. When weather arrives, its icon and location label are recorded and
 * active widgets are refreshed.
 */
package com.torneren.android.app.feed

import android.content.Context

import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.WeatherDataGetter
import com.elnefen.magnumapi.network.dewy.FullWeather
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.WeatherDrawableResolver
import com.torneren.android.app.utils.WeatherIconResourceStore
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.ZipQueriesFactory
import com.torneren.android.feature_widget.domain.WidgetDataUpdater
import com.torneren.android.feature_widget.ui.WidgetUIUpdater

import kotlinx.coroutines.withContext

import timber.log.Timber

internal data class FeedLoaderImpl(
    private val feedType: String?,
    private val context: Context,
    private val dewyDataLoader: WeatherDataGetter,
    private val dispatchers: CoroutineDispatcherProvider,
    private val weatherDrawableResolver: WeatherDrawableResolver,
    private val widgetUIUpdater: WidgetUIUpdater,
    private val widgetDataUpdater: WidgetDataUpdater,
    private val activeZipTracker: IActiveZipTracker,
    private val weatherIconResourceStore: WeatherIconResourceStore,
    private val magnumApi: Api
) : FeedLoader {

    override suspend fun loadFeed(args: Map<String, String>?): ApiResult<FeedAndWeatherData> {
        return withContext(dispatchers.io) {
            val (zip, otherArgs) = separateZipFromOtherArguments(args)
            // A feed failure is returned unchanged and no weather request is made.
            when (val feedResult = retrieveFeedData(feedType, otherArgs)) {
                is Success -> {
                    // With a null zip no weather call happens, weatherResult is null and falls to
                    // the else branch, so weatherData is null just as on a weather Failure.
                    val weatherData = when (val weatherResult = zip?.let { dewyDataLoader.full(it) }) {
                        is Success -> weatherResult.data.data
                        else -> null
                    }
                    // The icon, search history and widget side effects run only when weather data
                    // is present, so a missing zip or a weather failure leaves them untouched.
                    if (weatherData != null) {
                        putLocationInSearchHistory(weatherData)
                        setZipAsActiveAndNotifyWidgets(weatherData.zip)
                    }
                    Success(FeedAndWeatherData(feedResult.data, weatherData))
                }
                is Failure -> feedResult
            }
        }
    }

    /**
     * Stores the current weather icon and adds the zip with its "city, state" label to the zip queries.
     */
    private fun putLocationInSearchHistory(weather: FullWeather.BodyResponse) {
        val iconResId = weatherDrawableResolver.findWeatherIconInWeatherIconGroup(weather.current.iconName)
        weatherIconResourceStore.weatherIconResId = iconResId
        // Worked example: city "Austin" and state "TX" give "Austin, TX"; a blank city with state
        // "TX" gives "TX"; both blank give an empty label that is still added.
        val location = when {
            weather.city.isNotBlank() && weather.state.isNotBlank() -> "${weather.city}, ${weather.state}"
            weather.city.isNotBlank() -> weather.city
            weather.state.isNotBlank() -> weather.state
            else -> ""
        }
        ZipQueriesFactory.getInstance().add(weather.zip, location)
    }

    // The "saved" feed is requested as "customfeed"
    private suspend fun retrieveFeedData(type: String?, args: Map<String, String>) =
        magnumApi.getFeed(if (type == "saved") "customfeed" else type.orEmpty(), args, )

    /**
     * Splits the zip (falling back to the active zip) from the remaining request arguments.
     */
    private fun separateZipFromOtherArguments(args: Map<String, String>?): Pair<String?, HashMap<String, String>> {
        // Copying into a new map keeps the removal and the "dewy" entry below from touching the
        // caller's map.
        val otherArgs = HashMap<String, String>()
        if (args != null) {
            otherArgs.putAll(args)
        }
        // A "zip" entry in the arguments wins over the active zip; the result is null if neither
        // exists.
        val zip = otherArgs["zip"] ?: activeZipTracker.activeZip
        // The zip is only used for the weather call, so it is left out of the feed request.
        otherArgs.remove("zip")
        // This overrides any "dewy" value the caller passed.
        otherArgs["dewy"] = "false"
        return zip to otherArgs
    }

    private suspend fun setZipAsActiveAndNotifyWidgets(zip: String) {
        // Nothing is refreshed when no widget is active; the data updater runs before the UI
        // updater, and the zip is only used in the log line.
        if (widgetUIUpdater.hasActiveWidgets(context)) {
            Timber.tag(LOG_TAG).d("Updating widgets with new zip: $zip")
            widgetDataUpdater.execute()
            widgetUIUpdater.execute()
        }
    }
}
