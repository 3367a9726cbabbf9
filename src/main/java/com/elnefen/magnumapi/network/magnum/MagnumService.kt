/*
 * Declares the content API calls as Retrofit methods, each bound to one relative path. @Path
 * arguments fill URL segments and @Query arguments are appended as parameters. Every call returns
 * an unexecuted Call typed by HTVServerResponse around a data shape. The caller runs the Call and
 * hands the data part to the matching mapper, such as ContentMapper, SearchHitsDataMapper or
 * FrequencyMainDataMapper. Several endpoints share ResponseData through the aliases in
 * ResponseParts and differ only in which of its parts the server fills.
 */
package com.elnefen.magnumapi.network.magnum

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
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The content API, relative to "<protocol><domain>/api/v1/<station>/". Every answer is the
 * envelope {"head": {...}, "data": ...}.
 */
interface MagnumService {
    /**
     * The header answer is typed as the bare ResponseData, not one of its named aliases.
     */
    @GET("header")
    fun getHeader(): Call<HTVServerResponse<ResponseData>>

    @GET("appconfig")
    fun getAppConfig(): Call<HTVServerResponse<AppConfig>>

    @GET("closings")
    fun getClosings(): Call<HTVServerResponse<ClosingsDataResponse>>

    /**
     * coid is an Int written in decimal into the path. ContentMapper throws ApiParseException when
     * the answer carries no content.
     */
    @GET("content/{coid}")
    fun getContent(@Path("coid") coid: Int): Call<HTVServerResponse<ContentDataResponse>>

    @GET("author/{uuid}")
    fun getAuthor(@Path("uuid") uuid: String): Call<HTVServerResponse<ContentDataResponse>>

    @GET("author/{uuid}/stories")
    fun getStoriesFromAuthor(@Path("uuid") uuid: String): Call<HTVServerResponse<StoriesDataResponse>>

    /**
     * feedType is inserted as the last path segment, so each feed kind is a separate URL such as
     * feed/home.
     */
    @GET("feed/{type}")
    fun getFeed(@Path("type") feedType: String): Call<HTVServerResponse<FeedDataResponse>>

    /**
     * coids travels as one string. When it is null, Retrofit leaves the coids parameter out of the
     * URL entirely.
     */
    @GET("customfeed")
    fun getCustomFeed(@Query("coids") coids: String?): Call<HTVServerResponse<FeedDataResponse>>

    /**
     * types may be null, which drops that parameter, but page is an Int and is always sent.
     * SearchHitsDataMapper treats a missing page in the answer as 1.
     */
    @GET("search")
    fun getSearchHits(
        @Query("q") query: String,
        @Query("page") page: Int,
        @Query("types") types: String?
    ): Call<HTVServerResponse<SearchHitsDataResponse>>

    @GET("widget")
    fun getWidget(): Call<HTVServerResponse<WidgetDataResponse>>

    @GET("policies/{type}")
    fun getPolicies(@Path("type") type: String): Call<HTVServerResponse<PoliciesDataResponse>>

    /**
     * The chaptering lookup uses the same q parameter name as search, but against its own path.
     */
    @GET("chaptering")
    fun getChapteringInfo(@Query("q") query: String): Call<HTVServerResponse<ChapteringDataResponse>>

    @GET("frequency/main")
    fun getFrequencyMain(): Call<HTVServerResponse<FrequencyMainResponse>>

    @GET("frequency/ondemand")
    fun getFrequencyOnDemand(): Call<HTVServerResponse<FrequencyOriginalsResponse>>

    /**
     * Unlike getSearchHits, page is nullable here, so a request can omit it and let the server
     * choose the page.
     */
    @GET("frequency/search")
    fun getSearchFrequencyVideos(
        @Query("q") query: String,
        @Query("page") page: Int?
    ): Call<HTVServerResponse<SearchFrequencyDataResponse>>

    @GET("frequency/playlist/{id}")
    fun getFrequencyPlaylist(@Path("id") playlistId: String): Call<HTVServerResponse<FrequencyPlaylistData>>

    @GET("frequency/video/{id}")
    fun getFrequencyVideo(@Path("id") videoId: String): Call<HTVServerResponse<FrequencyVideoData>>

    /**
     * platform goes as a query parameter. The home and news tabs share the TabContentResponse
     * shape and differ only in path.
     */
    @GET("ott/home")
    fun getHomeTabContent(@Query("platform") platform: String): Call<HTVServerResponse<TabContentResponse>>

    @GET("ott/news")
    fun getNewsTabContent(@Query("platform") platform: String): Call<HTVServerResponse<TabContentResponse>>

    @GET("ott/playlist/{tab}")
    fun getPlaylistPerTab(@Path("tab") tab: String): Call<HTVServerResponse<PlaylistVodDataResponse>>

    @GET("ott/shows")
    fun browseShows(): Call<HTVServerResponse<BrowseDataResponse>>

    @GET("ott/show/{id}")
    fun getShowById(@Path("id") showId: String): Call<HTVServerResponse<ShowsDataResponse>>

    @GET("ott/show/{id}/seasons")
    fun getSeasonsByShowId(@Path("id") showId: String): Call<HTVServerResponse<SeasonsDataResponse>>

    /**
     * The show id and season number fill the path while the page values are queries. For example,
     * season 2 with size 20 and offset 40 requests
     * ott/show/{id}/season/2?page_size=20&page_offset=40.
     */
    @GET("ott/show/{id}/season/{season}")
    fun getSeasonEpisodes(
        @Path("id") showId: String,
        @Path("season") seasonNumber: Int,
        @Query("page_size") pageSize: Int,
        @Query("page_offset") pageOffset: Int
    ): Call<HTVServerResponse<SeasonEpisodesDataResponse>>
}
