/*
 * Looks up content by its id and returns only the second component of the result, which is the
 * URL.
 */
package com.torneren.android.feature_search.domain

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.mapCatching
import com.torneren.android.app.domain.GetMagnumContent

class GetUrlForLinkContent(
    private val magnumContent: GetMagnumContent
) {

    suspend fun execute(coid: Int): Either<Throwable, String> =
        magnumContent.execute(coid).mapCatching { (_, url) -> url }
}
