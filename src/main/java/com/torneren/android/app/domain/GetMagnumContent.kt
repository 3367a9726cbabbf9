package com.torneren.android.app.domain

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.map
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.HtmlContent
import com.elnefen.magnumapi.network.model.content.Link
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Loads a content by its id, with the web address it opens (a link's target, an embed's page) or
 * is shared under.
 */
class GetMagnumContent(
    private val dispatchers: CoroutineDispatcherProvider,
    val contentRepository: ContentRepository,
) {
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
}
