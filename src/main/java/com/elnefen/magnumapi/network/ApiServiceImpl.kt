/*
 * Routes the app's API requests to a lazily built RemoteDataSource and fetches weather through a
 * swappable WeatherDataGetter. Construction copies the zip provider and weather getter into
 * ApiMappable's shared slots, so the most recently built instance supplies them. baseUrl must be
 * set before any request. Every request method shown runs through checkBaseUrlAndRun, which
 * returns a Failure while the data source's URL is empty, and otherwise runs the request and
 * prints the stack trace of a failed result. The weather helpers return null on failure instead of
 * an ApiResult, and getHeader merges simple weather into the header response.
 */
package com.elnefen.magnumapi.network

import com.elnefen.android.hub.LOG_TAG
import com.elnefen.magnumapi.network.dewy.DewyApi
import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.dewy.SimpleWeather
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.magnum.RemoteDataSource
import com.elnefen.magnumapi.network.mappers.HeaderMapper
import com.elnefen.magnumapi.network.model.ApiMappable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope

class ApiServiceImpl(
    override val activeZipProvider: () -> String,
    private val platformCodeHeader: String,
    private var weatherDataGetter: WeatherDataGetter = DewyApi,
) : ApiService {

    /**
     * Built on first access from whatever baseUrl holds at that moment; later URL changes reach it
     * through the baseUrl setter.
     */
    val remoteDataSource: RemoteDataSource by lazy { RemoteDataSource(baseUrl, platformCodeHeader) }

    init {
        // These are shared static slots, so constructing another instance overwrites the values
        // this one installed.
        ApiMappable.activeZipProvider = activeZipProvider
        ApiMappable.weatherDataGetter = weatherDataGetter
    }

    override var baseUrl: String = ""
        set(value) {
            // The field is assigned before remoteDataSource is touched, so if that access triggers
            // the lazy build, the new source already receives the new URL.
            field = value
            remoteDataSource.baseUrl = value
        }

    // region helper
    // Fails fast while no base URL is set; otherwise runs the request and logs a failed result.
    private suspend fun <T> checkBaseUrlAndRun(block: suspend CoroutineScope.() -> ApiResult<T>): ApiResult<T> = coroutineScope {
        // Checks the data source's URL rather than this field; the setter keeps the two equal.
        if (remoteDataSource.baseUrl.isEmpty()) {
            // The exception is logged and returned as a Failure without running block at all.
            ApiException("Base URL not initialized").also {
                println("${this@ApiServiceImpl.LOG_TAG} E: Api request failed")
                it.printStackTrace()
            }.let { exception ->
                return@coroutineScope Failure(exception)
            }
        }
        // Block runs inside this coroutineScope, so any async children it starts, as in getHeader,
        // are awaited by the scope and cancel it if they fail.
        val result = block()
        logIfIsFailure(result)
        result
    }

    suspend fun getFullWeatherInfo(): FullWeather.BodyResponse? {
        val zip = activeZipProvider()
        // The zip is read once per call, so the logs name the zip that was actually requested;
        // success unwraps the body's inner data.
        weatherDataGetter.full(zip).let { result ->
            when (result) {
                is Success -> {
                    println("$LOG_TAG D: getFullWeatherInfo() for zip $zip success")
                    return result.data.data
                }

                is Failure -> {
                    println("$LOG_TAG W: getFullWeatherInfo() for zip $zip failed")
                    result.error?.printStackTrace()
                    return null
                }
            }
        }
    }

    suspend fun getSimpleWeatherInfo(): SimpleWeather? {
        val zip = activeZipProvider()
        // Same pattern as the full fetch, but the Success payload is returned whole.
        weatherDataGetter.simple(zip)
            .let { result ->
                when (result) {
                    is Success -> {
                        println("$LOG_TAG D: getSimpleWeatherInfo() for zip $zip success")
                        return result.data
                    }

                    is Failure -> {
                        println("$LOG_TAG W: getSimpleWeatherInfo() for zip $zip failed")
                        result.error?.printStackTrace()
                        return null
                    }
                }
            }
    }

    suspend fun getNecessaryWeatherData(
        needSimpleWeather: Boolean,
        needFullWeather: Boolean,
    ): Pair<SimpleWeather?, FullWeather.BodyResponse?> = supervisorScope {
        // Both requests start concurrently, and a false flag skips its request and yields null.
        // For example, (true, false) returns (simple weather or null, null).
        val simpleWeather = if (needSimpleWeather) async { getSimpleWeatherInfo() } else null
        val fullWeather = if (needFullWeather) async { getFullWeatherInfo() } else null
        return@supervisorScope Pair(simpleWeather?.await(), fullWeather?.await())
    }

    private fun logIfIsFailure(result: ApiResult<Any?>) {
        // The stack trace is only printed; the result itself is passed back unchanged to the
        // caller.
        if (result is Failure) result.error.printStackTrace()
    }

    // endregion

    // region ApiService implementation

    override suspend fun browseShows() = checkBaseUrlAndRun {
        remoteDataSource.browseShows()
    }

    override suspend fun getAppConfig() = checkBaseUrlAndRun {
        remoteDataSource.getAppConfig()
    }

    override suspend fun getAuthor(uuid: String) = checkBaseUrlAndRun {
        getAuthorResult(uuid)
    }

    override suspend fun getChapteringInfo(query: String) = checkBaseUrlAndRun {
        remoteDataSource.getChapteringInfo(query)
    }

    override suspend fun getClosings() = checkBaseUrlAndRun {
        getClosingsResult()
    }

    override suspend fun getContent(coid: Int) = checkBaseUrlAndRun {
        getContentResult(coid)
    }

    override suspend fun getFeed(type: String, params: Map<String, String>?) = checkBaseUrlAndRun {
        getFeedResult(type, params)
    }

    override suspend fun getFrequencyMain() = checkBaseUrlAndRun {
        getFrequencyMainResult()
    }

    override suspend fun getFrequencyOnDemand() = checkBaseUrlAndRun {
        // The call object receives this service and is invoked immediately, still inside the base
        // URL guard.
        FrequencyOnDemandCall(this@ApiServiceImpl)()
    }

    override suspend fun getFrequencyPlaylist(playlistId: String) = checkBaseUrlAndRun {
        remoteDataSource.getFrequencyPlaylist(playlistId)
    }

    override suspend fun getFrequencySearch(query: String, pageSize: Int?) = checkBaseUrlAndRun {
        FrequencySearchCall(this@ApiServiceImpl, query, pageSize)()
    }

    override suspend fun getFrequencyVideo(videoId: String) = checkBaseUrlAndRun {
        remoteDataSource.getFrequencyVideo(videoId)
    }

    override suspend fun getHeader() = checkBaseUrlAndRun {
        // Weather and header are fetched concurrently. A weather failure yields null, and
        // HeaderMapper then receives that null weather.
        val weatherCall = async { getSimpleWeatherInfo() }
        val apiCall = async { remoteDataSource.getHeader() }
        val weather = weatherCall.await()
        // Weather is awaited first, so the mapping runs only after both requests finish.
        apiCall.await().mapContents {
            HeaderMapper(weather).map(it)
        }
    }

    override suspend fun getHomeTabContent(platform: String) = checkBaseUrlAndRun {
        remoteDataSource.getHomeTabContent(platform)
    }

    override suspend fun getNewsTabContent(platform: String) = checkBaseUrlAndRun {
        remoteDataSource.getNewsTabContent(platform)
    }

    override suspend fun getPlaylistPerTab(tab: String) = checkBaseUrlAndRun {
        remoteDataSource.getPlaylistPerTab(tab)
    }

    override suspend fun getPolicies(type: String) = checkBaseUrlAndRun {
        remoteDataSource.getPolicies(type)
    }

    override suspend fun getSearchHits(q: String, page: Int, types: String?) = checkBaseUrlAndRun {
        searchHitsResult(q, page, types)
    }

    override suspend fun getSeasonByShowId(showId: String) = checkBaseUrlAndRun {
        remoteDataSource.getSeasonsByShowId(showId)
    }

    override suspend fun getSeasonEpisodes(showId: String, seasonNumber: Int, pageSize: Int, pageOffset: Int) =
        checkBaseUrlAndRun {
            // Paging arguments are passed through unchanged to the data source.
            remoteDataSource.getSeasonEpisodes(showId, seasonNumber, pageSize, pageOffset)
        }

    override suspend fun getShowById(showId: String) = checkBaseUrlAndRun {
        remoteDataSource.getShowById(showId)
    }

    override suspend fun getStories(authorUuid: String) = checkBaseUrlAndRun {
        storiesResult(authorUuid)
    }

    /**
     * As with every other override, no widget request runs while the base URL is empty.
     */
    override suspend fun getWidgetData() = checkBaseUrlAndRun {
        widgetDataResult()
    }
    // endregion
}
