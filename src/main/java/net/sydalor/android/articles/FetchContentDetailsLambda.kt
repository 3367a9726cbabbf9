/*
 * Fetches content details for coid through the repository held by content; a Left result is passed
 * back as is, with no eligibility check or mapping.
 */
package net.sydalor.android.articles

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.value
import com.torneren.android.feature_article_details.domain.GetDetailContent

class FetchContentDetailsLambda(private val content: GetDetailContent, private val coid: Int) {
    suspend operator fun invoke() =
        when (val result = content.contentRepository.getContentDetails(coid)) {
            is Either.Left -> result
            is Either.Right -> {
                // Eligibility is looked up only after a successful fetch, then mapped together
                // with the fetched value into a new Right.
                val elegibility = content.viciniEligibility.execute(coid)
                val contentDetails = content.mapper.map(result.value, elegibility)
                Either.Right(contentDetails)
            }
        }
}
