package com.torneren.android.app.domain

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.map
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Loads a content by its id, with the web address it is shared under.
 */
class GetMagnumContent(
    private val dispatchers: CoroutineDispatcherProvider,
    val contentRepository: ContentRepository,
) {
    /**
     * The content and its web address (empty when it has none).
     */
    suspend fun execute(coid: Int): Either<Throwable, Pair<DetailContent, String>> = withContext(dispatchers.io) {
        contentRepository.getContentDetails(coid).map { content -> content to content.shareUrl.orEmpty() }
    }
}
