/*
 * Loads an author by uuid, returning the failure or the Author as an Either.
 */
package com.torneren.android.feature_author_details.domain

import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.content.Author

interface AuthorRepository {
    suspend fun getAuthor(uuid: String): Either<Throwable, Author>
}
