/*
 * Fulfils AuthorRepository by passing each lookup straight to the remote data source, with no
 * caching.
 */
package com.torneren.android.feature_author_details.data

import com.torneren.android.feature_author_details.domain.AuthorRepository

class AuthorRepositoryImpl(
    private val remoteDataSource: AuthorRemoteDataSource
) : AuthorRepository {
    override suspend fun getAuthor(uuid: String) = remoteDataSource.getAuthor(uuid)
}
