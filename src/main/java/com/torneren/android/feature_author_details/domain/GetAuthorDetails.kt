/*
 * Loads an author by uuid from AuthorRepository and converts the Either result into AuthorDetails
 * through Either's map with AuthorDetailsMapper. Both the repository call and the mapping run
 * inside withContext on the provider's bg dispatcher, and the caller suspends until they finish.
 */
package com.torneren.android.feature_author_details.domain

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.map
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.feature_author_details.data.AuthorDetailsMapper
import kotlinx.coroutines.withContext

class GetAuthorDetails(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val repository: AuthorRepository,
    private val mapper: AuthorDetailsMapper
) {

    suspend fun execute(authorUuid: String): Either<Throwable, AuthorDetails> =
        withContext(coroutineDispatcherProvider.bg) {
            repository.getAuthor(authorUuid)
                .map(mapper::map)
        }
}
