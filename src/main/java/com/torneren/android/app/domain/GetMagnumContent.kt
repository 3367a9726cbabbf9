package com.torneren.android.app.domain

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.map
import com.elnefen.magnumapi.network.ApiService
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.HtmlContent
import com.elnefen.magnumapi.network.model.content.Link
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

/**
 * Loads a content by its id, with the web address it opens (a link's target, an embed's page) or
 * is shared under.
 */
class GetMagnumContent(
    private val dispatchers: CoroutineDispatcherProvider,
    val contentRepository: ContentRepository,
) : KoinComponent {
    private val apiService: ApiService by inject()
    private val okHttpClient: OkHttpClient by inject()

    /**
     * The content and its web address (empty when it has none).
     */
    suspend fun execute(coid: Int): Either<Throwable, Pair<Content, String>> = withContext(dispatchers.io) {
        contentRepository.getContentById(coid).map { content ->
            val url = when (content) {
                is Link -> content.url
                is HtmlContent -> content.url
                is DetailContent -> content.shareUrl
                else -> null
            }
            content to url.orEmpty()
        }
    }

    /**
     * The content API's answer for the id, its body the JSON text (the {"head", "data"} envelope);
     * null when the request fails.
     */
    suspend fun getContent(coid: Int): Response<String>? = withContext(dispatchers.io) {
        runCatching {
            okHttpClient.newCall(Request.Builder().url("${apiService.baseUrl}/content/$coid").build()).execute()
                .use { if (it.isSuccessful) Response.success(it.body?.string(), it) else null }
        }.getOrNull()
    }
}
