/*
 * Fetches full details for one article id and returns either the mapped content or the error. The
 * work runs on the background dispatcher. The object passes itself, together with its repository,
 * eligibility check and mapper, to FetchContentDetailsLambda and returns whatever that call
 * produces.
 */
package com.torneren.android.feature_article_details.domain

import com.elnefen.android.hub.Either
import com.torneren.android.app.domain.ContentRepository
import com.torneren.android.app.domain.GetViciniElegibility
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.feature_article_details.data.ArticleDetailMapper
import com.torneren.android.feature_article_details.domain.model.ContentDetails

import kotlinx.coroutines.withContext
import net.sydalor.android.articles.FetchContentDetailsLambda

class GetDetailContent(
    private val dispatchers: CoroutineDispatcherProvider,
    val contentRepository: ContentRepository,
    val viciniEligibility: GetViciniElegibility,
    val mapper: ArticleDetailMapper
) {

    /**
     * withContext suspends the caller until the fetch finishes and then resumes it on its original
     * dispatcher.
     */
    suspend fun execute(coid: Int): Either<Throwable, ContentDetails> = withContext(dispatchers.bg) {
        FetchContentDetailsLambda(this@GetDetailContent, coid)()
    }
}
