/*
 * Calls a remote content API through a Retrofit service running on a shared OkHttp client. Each
 * public suspend method awaits one service call and maps the outcome into ApiResult as either
 * Success with the unwrapped data or Failure with an ApiException subtype. The response envelope's
 * head decides between success and failure even when the HTTP exchange itself succeeded. Setting a
 * non-empty baseUrl, in the constructor or later, is what builds the service. Before that, any
 * call throws UninitializedPropertyAccessException from the lateinit field.
 */
package com.elnefen.magnumapi.network.magnum

import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.dewy.ChapteringDataResponse
import com.elnefen.magnumapi.network.dewy.ClosingsDataResponse
import com.elnefen.magnumapi.network.dewy.ContentDataResponse
import com.elnefen.magnumapi.network.dewy.FeedDataResponse
import com.elnefen.magnumapi.network.dewy.FrequencyMainResponse
import com.elnefen.magnumapi.network.dewy.FrequencyOriginalsResponse
import com.elnefen.magnumapi.network.dewy.PoliciesDataResponse
import com.elnefen.magnumapi.network.dewy.ResponseData
import com.elnefen.magnumapi.network.dewy.SearchFrequencyDataResponse
import com.elnefen.magnumapi.network.dewy.SearchHitsDataResponse
import com.elnefen.magnumapi.network.dewy.StoriesDataResponse
import com.elnefen.magnumapi.network.entities.WidgetDataResponse
import com.elnefen.magnumapi.network.exception.ApiConnException
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.exception.ApiNotFoundException
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.interceptor.MagnumHeaderInterceptor
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.frequency.FrequencyPlaylistData
import com.elnefen.magnumapi.network.model.frequency.FrequencyVideoData
import com.elnefen.magnumapi.network.model.ott.PlaylistVodDataResponse
import com.elnefen.magnumapi.network.model.ott.SeasonEpisodesDataResponse
import com.elnefen.magnumapi.network.model.ott.SeasonsDataResponse
import com.elnefen.magnumapi.network.model.ott.ShowsDataResponse
import com.elnefen.magnumapi.network.model.ott.TabContentResponse
import com.elnefen.magnumapi.network.model.search.BrowseDataResponse
import com.torneren.android.api_utils.HTVServerResponse
import com.torneren.android.api_utils.LogInterceptor
import com.torneren.android.api_utils.UserAgentInterceptor

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

/**
 * Connect timeout for each request. A timeout surfacing as SocketTimeoutException is mapped to
 * ApiTimeoutException by wrapInApiException.
 */
private const val MAGNUM_TIMEOUT_SEC = 5L
/**
 * Read timeout, longer than the connect timeout, so slow response bodies get up to 15 seconds
 * before failing.
 */
private const val MAGNUM_READ_SEC = 15L

/**
 * platformCodeHeader is used only when the lazy OkHttp client is first built, so it stays fixed
 * for this instance's lifetime.
 */
class RemoteDataSource(
    baseUrl: String,
    platformCodeHeader: String
) {

    /**
     * Only onBaseUrlSet assigns this. The constructor's initial value for baseUrl bypasses the
     * setter, so the init block assigns a non-empty baseUrl again through the setter to build the
     * service. An empty one stays empty, which ApiServiceImpl reads as "not initialized".
     */
    private lateinit var magnumService: MagnumService

    // Setting the URL appends a trailing slash if needed and rebuilds the service
    var baseUrl: String = baseUrl
        set(value) {
            field = value.takeIf { it.endsWith('/') } ?: "$value/"
            // The field is assigned first, so onBaseUrlSet builds the service from the normalized
            // URL rather than the raw value.
            onBaseUrlSet()
        }

    /**
     * Built once, on the first service build, and reused by every later rebuild, so changing
     * baseUrl keeps the same timeouts, interceptors and connection pool. Interceptors run in the
     * order added, so LogInterceptor sees the User-Agent and platform headers already applied.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(MAGNUM_TIMEOUT_SEC, TimeUnit.SECONDS)
            .readTimeout(MAGNUM_READ_SEC, TimeUnit.SECONDS)
            .addInterceptor(UserAgentInterceptor())
            .addInterceptor(MagnumHeaderInterceptor(platformCodeHeader))
            .addInterceptor(LogInterceptor())
            .build()
    }

    init {
        // Inside init, baseUrl names the constructor parameter, and this.baseUrl routes it through
        // the setter so the slash is added and the service is built.
        if (baseUrl.isNotEmpty()) this.baseUrl = baseUrl
    }

    // region RemoteDataSource Calls
    suspend fun getNewsTabContent(platform: String): ApiResult<TabContentResponse> =
        getApiResult(magnumService.getNewsTabContent(platform).awaitResult())

    /**
     * Every call follows one pattern: awaitResult suspends and returns a Result instead of
     * throwing, and getApiResult turns it into Success or Failure.
     */
    suspend fun getHomeTabContent(platform: String): ApiResult<TabContentResponse> =
        getApiResult(magnumService.getHomeTabContent(platform).awaitResult())

    suspend fun getPlaylistPerTab(tab: String): ApiResult<PlaylistVodDataResponse> =
        getApiResult(magnumService.getPlaylistPerTab(tab).awaitResult())

    suspend fun getSeasonsByShowId(showId: String): ApiResult<SeasonsDataResponse> =
        getApiResult(magnumService.getSeasonsByShowId(showId).awaitResult())

    suspend fun getSeasonEpisodes(showId: String, seasonNumber: Int, pageSize: Int, pageOffset: Int): ApiResult<SeasonEpisodesDataResponse> =
        getApiResult(magnumService.getSeasonEpisodes(showId, seasonNumber, pageSize, pageOffset).awaitResult())

    suspend fun getShowById(showId: String): ApiResult<ShowsDataResponse> =
        getApiResult(magnumService.getShowById(showId).awaitResult())

    suspend fun getStoriesFromAuthor(uuid: String): ApiResult<StoriesDataResponse> =
        getApiResult(magnumService.getStoriesFromAuthor(uuid).awaitResult())

    suspend fun getContent(coid: Int): ApiResult<ContentDataResponse> =
        getApiResult(magnumService.getContent(coid).awaitResult())

    suspend fun getClosings(): ApiResult<ClosingsDataResponse> =
        getApiResult(magnumService.getClosings().awaitResult())

    /**
     * Passed by name, so only feedType is set explicitly on the service method.
     */
    suspend fun getFeed(feedType: String): ApiResult<FeedDataResponse> =
        getApiResult(magnumService.getFeed(feedType = feedType).awaitResult())

    /**
     * A null coids is handed to the service unchanged, so what gets sent depends on how
     * MagnumService declares that parameter.
     */
    suspend fun getCustomFeed(coids: String?): ApiResult<FeedDataResponse> =
        getApiResult(magnumService.getCustomFeed(coids).awaitResult())

    suspend fun getAuthor(uuid: String): ApiResult<ContentDataResponse> =
        getApiResult(magnumService.getAuthor(uuid).awaitResult())

    suspend fun getHeader(): ApiResult<ResponseData> =
        getApiResult(magnumService.getHeader().awaitResult())

    suspend fun getAppConfig(): ApiResult<AppConfig> =
        getApiResult(magnumService.getAppConfig().awaitResult())

    /**
     * Backed by the service's getFrequencyOnDemand endpoint, not a method named for originals.
     */
    suspend fun getFrequencyOriginals(): ApiResult<FrequencyOriginalsResponse> =
        getApiResult(magnumService.getFrequencyOnDemand().awaitResult())

    suspend fun getFrequencyMain(): ApiResult<FrequencyMainResponse> =
        getApiResult(magnumService.getFrequencyMain().awaitResult())

    /**
     * page is nullable and forwarded unchanged alongside the query.
     */
    suspend fun getFrequencySearch(query: String, page: Int?): ApiResult<SearchFrequencyDataResponse> =
        getApiResult(magnumService.getSearchFrequencyVideos(query, page).awaitResult())

    suspend fun getFrequencyPlaylist(playlistId: String): ApiResult<FrequencyPlaylistData> =
        getApiResult(magnumService.getFrequencyPlaylist(playlistId).awaitResult())

    suspend fun getFrequencyVideo(videoId: String): ApiResult<FrequencyVideoData> =
        getApiResult(magnumService.getFrequencyVideo(videoId).awaitResult())

    suspend fun getPolicies(type: String): ApiResult<PoliciesDataResponse> =
        getApiResult(magnumService.getPolicies(type).awaitResult())

    suspend fun browseShows(): ApiResult<BrowseDataResponse> =
        getApiResult(magnumService.browseShows().awaitResult())

    /**
     * types defaults to null, so callers can search without restricting result types.
     */
    suspend fun getSearchHits(query: String, page: Int, types: String? = null):
            ApiResult<SearchHitsDataResponse> =
        getApiResult(magnumService.getSearchHits(query, page, types).awaitResult())

    suspend fun getWidget(): ApiResult<WidgetDataResponse> =
        getApiResult(magnumService.getWidget().awaitResult())

    suspend fun getChapteringInfo(query: String): ApiResult<ChapteringDataResponse> =
        getApiResult(magnumService.getChapteringInfo(query).awaitResult())

    //endregion

    //region RemoteDataSource Helpers
    private fun onBaseUrlSet() {
        // Creates a new Retrofit instance and service proxy on each baseUrl change, with
        // AppGson.CUSTOM parsing every response body.
        magnumService = Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(AppGson.CUSTOM))
            .client(okHttpClient)
            .build().create(MagnumService::class.java)
    }
    //endregion

    //region Helpers
    private fun <T : Any> getApiResult(result: Result<HTVServerResponse<T>>): ApiResult<T> {
        // Result.Ok means a successful HTTP response was parsed into the HTVServerResponse
        // envelope. Only its head then decides the outcome.
        return when(result){
            is Result.Ok -> {
                // head.success overrides the transport status, so a 200 response carrying success
                // = false still becomes a Failure.
                if (result.value.head.success){
                    Success(result.value.data)
                }else{
                    // Checks the envelope's own code, not the HTTP status. Only this path produces
                    // ApiNotFoundException, passing head.err as its error.
                    if (result.value.head.code == 404) {
                        Failure(ApiNotFoundException(error = result.value.head.err))
                    } else {
                        // For example, head code 500 with err "bad" yields the message "call
                        // returned failure: Code: 500 Error: bad".
                        Failure(ApiConnException("call returned failure: Code: ${result.value.head.code} Error: ${result.value.head.err}"))
                    }
                }
            }
            is Result.Exception -> {
                // Covers exceptions raised while making the call or reading the response,
                // including socket timeouts.
                Failure(wrapInApiException(result.exception))
            }
            is Result.Error -> {
                // A non-2xx HTTP response arrives here as an HttpException, so an HTTP-level 404
                // becomes ApiConnException with message "HTTP Error: 404", not
                // ApiNotFoundException.
                Failure(wrapInApiException(result.exception))
            }
        }
    }

    /**
     * Keeps the original throwable as the cause in every branch. Only SocketTimeoutException maps
     * to ApiTimeoutException, and every other throwable becomes ApiConnException.
     */
    private fun wrapInApiException(throwable: Throwable): ApiException =
        when (throwable) {
            is SocketTimeoutException -> ApiTimeoutException("Request timed out", throwable)
            is HttpException -> ApiConnException("HTTP Error: ${throwable.code()}", throwable)
            else -> ApiConnException("Unexpected connection error", throwable)
        }
    //endregion
}
