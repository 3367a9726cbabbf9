package com.torneren.android.feature_author_details.domain

import com.elnefen.android.hub.Either
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.feature_author_details.data.AuthorDetailsMapper
import kotlinx.coroutines.withContext

class GetAuthorDetails(
    private val dispatchers: CoroutineDispatcherProvider,
    private val authorRepository: AuthorRepository,
    private val mapper: AuthorDetailsMapper
) {

    suspend fun execute(authorUuid: String): Either<Throwable, AuthorDetails> =
        withContext(dispatchers.bg) {
            authorRepository.getAuthor(authorUuid)
                .bimap(
                    mapper = mapper::mapAuthor
                )
        }
}
