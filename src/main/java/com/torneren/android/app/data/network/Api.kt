/*
 * Serves app config, authors, content, feeds, closings, search hits and widget data from one
 * ApiService. Each call runs through executeSafely, so errors come back as a Failure, and most
 * results are then converted to Either for the repository interfaces this class implements.
 * Content lookups check an optional ContentCache first. A single instance is built by init, which
 * also sets the base URL, and getInstance fails until then. A coroutine started at construction
 * resets the base URL and feature host on each ApiConfigEventManager event.
 */
package com.torneren.android.app.data.network

import android.annotation.SuppressLint
import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.ApiService
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.convertToHubResult
import com.elnefen.magnumapi.network.dewy.DewyApi
import com.elnefen.magnumapi.network.mapContents
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.data.ClosingsData
import com.elnefen.magnumapi.network.model.data.FeedData
import com.elnefen.magnumapi.network.model.data.HeaderAlertsData
import com.elnefen.magnumapi.network.model.data.SearchHitsData
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.torneren.android.app.application.appconfig.sources.AppConfigSource
import com.torneren.android.app.data.local.ContentCache
import com.torneren.android.app.support.events.ApiConfigEventManager
import com.torneren.android.app.domain.ContentRepository
import com.torneren.android.feature_author_details.domain.AuthorRepository
import com.torneren.android.feature_closings.domain.ClosingsRepository
import com.torneren.android.feature_search.domain.SearchRepository
import com.torneren.android.feature_widget.data.WidgetRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class Api private constructor(

    private val apiService: ApiService,
    private val contentCache: ContentCache?
) : AppConfigSource, AuthorRepository, ClosingsRepository, ContentRepository, SearchRepository,
    WidgetRemoteDataSource {

    /**
     * SupervisorJob keeps a failing child from cancelling the scope, and nothing here cancels the
     * scope itself.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        // Runs startup in the background so the constructor does not wait on the event stream.
        scope.launch { startup(this@Api) }
    }

    private fun buildBaseUri(protocol: String, domain: String, station: String) {
        apiService.baseUrl = "$protocol$domain$API_BASE_PATH$station"
        DewyApi.setFeatureHost("$protocol$domain")
    }

    override suspend fun loadAppConfig(): Either<Throwable, AppConfig> =
        executeSafely { apiService.getAppConfig() }.convertToHubResult()

    override suspend fun getAuthor(uuid: String): Either<Throwable, Author> =
        executeSafely { apiService.getAuthor(uuid) }.convertToHubResult()

    /**
     * Inline with reified T, so the cast to T inside the lambda is checked at run time against the
     * real subtype.
     */
    suspend inline fun <reified T : Content> getContent(coid: Int): ApiResult<T> =
        getContentFromCacheOrPut(coid).mapContents { it as T }

    override suspend fun getContentDetails(coid: Int): Either<Throwable, DetailContent> =
        getContent<DetailContent>(coid).convertToHubResult()

    /**
     * Takes the same cache-first path as getContent but leaves the result as plain Content, with
     * no cast.
     */
    override suspend fun getContentById(coid: Int): Either<Throwable, Content> = getContentFromCacheOrPut(coid).convertToHubResult()

    /**
     * A cache hit skips the network. On a miss, only a Success is cached, so a failed fetch is
     * retried on the next call. With a null cache, every call goes to apiService.
     */
    suspend fun getContentFromCacheOrPut(coid: Int): ApiResult<Content> = executeSafely {
        contentCache?.getContent(coid)?.let { Success(it) }
            ?: apiService.getContent(coid).also { if (it is Success) contentCache?.put(it.data) }
    }

    /**
     * Coids [3, 7, 12] are sent as the single parameter "3,7,12", and an empty list sends an empty
     * string.
     */
    override suspend fun getCustomFeed(coids: List<Int>): Either<Throwable, FeedData> =
        getFeed("customfeed", mapOf("coids" to coids.joinToString(",")))
            .convertToHubResult()

    override suspend fun getClosings(): Either<Throwable, ClosingsData> {
        return executeSafely { apiService.getClosings() }.convertToHubResult()
    }

    override suspend fun getSearchHits(q: String, page: Int): Either<Throwable, SearchHitsData> {
        return executeSafely { apiService.getSearchHits(q, page) }.convertToHubResult()
    }

    override suspend fun getWidgetData(): Either<Throwable, WidgetData> {
        return executeSafely { apiService.getWidgetData() }.convertToHubResult()
    }

    suspend fun getFeed(type: String, params: Map<String, String>? = null): ApiResult<FeedData> {
        return executeSafely { apiService.getFeed(type, params) }
    }

    suspend fun getHeader(): ApiResult<HeaderAlertsData> {
        return executeSafely { apiService.getHeader() }
    }

    companion object {

        const val API_BASE_PATH = "/api/v1/"

        /**
         * Throws IllegalStateException through error until init has set isInitialized.
         */
        @JvmStatic
        fun getInstance(): Api = if (isInitialized)
            instance
        else
            error("Api must be initialized first")

        /**
         * The JvmName gives Java callers the getter instance(), so it does not clash with the
         * declared getInstance(). The private setter leaves init as the only place that assigns
         * it.
         */
        @SuppressLint("StaticFieldLeak")
        @get:JvmName("instance") lateinit var instance: Api private set

        var isInitialized: Boolean = false

        /**
         * Follows the API mode: every ApiConfigEvent (a switch in the settings screen) points the
         * content API, and the weather API's feature host, at the event's domain.
         */
        private suspend fun startup(api: Api) {
            ApiConfigEventManager.events.collect { api.buildBaseUri(it.protocol, it.domain, it.station) }
        }

        @JvmStatic
        fun init(
            api: ApiService,
            cache: ContentCache?,
            protocol: String,
            domain: String,
            station: String
        ) {

            // isInitialized is set only after the base URL is applied, so a caller that passes the
            // getInstance check gets an Api with its URL already in place.
            instance = Api(api, cache)
            instance.buildBaseUri(protocol, domain, station)
            isInitialized = true
        }
    }
}
