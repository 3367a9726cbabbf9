/*
 * Declares the suspend-based remote API for header alerts, closings, content, authors, app config,
 * feeds, frequency video, policies, search, widgets, chaptering and OTT shows. Each call must run
 * inside a coroutine and declares an ApiResult return, which callers unwrap with the ApiResult.kt
 * helpers such as mapContents, getOrNull or convertToHubResult. Implementations also expose a
 * mutable baseUrl and a zip-code provider that their calls can share.
 */
package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.dewy.ChapteringDataResponse
import com.elnefen.magnumapi.network.dewy.PoliciesDataResponse
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.data.ClosingsData
import com.elnefen.magnumapi.network.model.data.FeedData
import com.elnefen.magnumapi.network.model.data.HeaderAlertsData
import com.elnefen.magnumapi.network.model.data.SearchHitsData
import com.elnefen.magnumapi.network.model.data.StoriesData
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.elnefen.magnumapi.network.model.frequency.FrequencyData
import com.elnefen.magnumapi.network.model.frequency.FrequencyOnDemandData
import com.elnefen.magnumapi.network.model.frequency.FrequencyPlaylistData
import com.elnefen.magnumapi.network.model.frequency.FrequencyVideoData
import com.elnefen.magnumapi.network.model.frequency.SearchFrequencyData
import com.elnefen.magnumapi.network.model.ott.PlaylistVodDataResponse
import com.elnefen.magnumapi.network.model.ott.SeasonEpisodesDataResponse
import com.elnefen.magnumapi.network.model.ott.SeasonsDataResponse
import com.elnefen.magnumapi.network.model.ott.ShowsDataResponse
import com.elnefen.magnumapi.network.model.ott.TabContentResponse
import com.elnefen.magnumapi.network.model.search.BrowseDataResponse

interface ApiService {
    /**
     * Declared var, so callers may point the service at another host after construction.
     */
    var baseUrl: String
    /**
     * A function rather than a String, so an implementation can read the current zip each time it
     * builds a request instead of capturing one value.
     */
    val activeZipProvider: () -> String

    // Header
    suspend fun getHeader(): ApiResult<HeaderAlertsData>

    // Closings
    suspend fun getClosings(): ApiResult<ClosingsData>

    // Content
    suspend fun getContent(coid: Int): ApiResult<Content>

    // Author
    suspend fun getAuthor(uuid: String): ApiResult<Author>
    suspend fun getStories(authorUuid: String): ApiResult<StoriesData>

    // App Config
    suspend fun getAppConfig(): ApiResult<AppConfig>

    // Feed
    suspend fun getFeed(type: String, params: Map<String, String>?): ApiResult<FeedData>

    // Frequency
    suspend fun getFrequencyMain(): ApiResult<FrequencyData>
    suspend fun getFrequencyVideo(videoId: String): ApiResult<FrequencyVideoData>
    suspend fun getFrequencyPlaylist(playlistId: String): ApiResult<FrequencyPlaylistData>
    /**
     * pageSize is nullable, so callers may omit it and leave the page size to the implementation.
     */
    suspend fun getFrequencySearch(query: String, pageSize: Int?): ApiResult<SearchFrequencyData>
    suspend fun getFrequencyOnDemand(): ApiResult<FrequencyOnDemandData>

    // Policies
    suspend fun getPolicies(type: String): ApiResult<PoliciesDataResponse>

    // Search
    suspend fun getSearchHits(q: String, page: Int, types: String? = null): ApiResult<SearchHitsData>

    // Widget
    suspend fun getWidgetData(): ApiResult<WidgetData>

    // Chaptering
    suspend fun getChapteringInfo(query: String): ApiResult<ChapteringDataResponse>

    // OTT
    suspend fun getHomeTabContent(platform: String): ApiResult<TabContentResponse>
    /**
     * Shares TabContentResponse with getHomeTabContent, so the same response model serves both
     * tabs, and both take only a platform string.
     */
    suspend fun getNewsTabContent(platform: String): ApiResult<TabContentResponse>

    suspend fun getShowById(showId: String): ApiResult<ShowsDataResponse>
    suspend fun getSeasonByShowId(showId: String): ApiResult<SeasonsDataResponse>
    /**
     * Episodes are paged: pageSize and pageOffset are both required Ints, unlike the optional
     * pageSize of getFrequencySearch.
     */
    suspend fun getSeasonEpisodes(showId: String, seasonNumber: Int, pageSize: Int, pageOffset: Int): ApiResult<SeasonEpisodesDataResponse>
    /**
     * The only OTT call with no parameters, and it returns BrowseDataResponse from the search
     * model package rather than an ott type.
     */
    suspend fun browseShows(): ApiResult<BrowseDataResponse>
    suspend fun getPlaylistPerTab(tab: String): ApiResult<PlaylistVodDataResponse>
}
