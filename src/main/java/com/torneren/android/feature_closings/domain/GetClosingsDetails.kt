/*
 * Fetches closings from the repository on the background dispatcher and converts the success value
 * into ClosingsDetails through the mapper.
 */
package com.torneren.android.feature_closings.domain

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.map
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.feature_closings.data.ClosingsDetailsMapper
import com.torneren.android.feature_closings.domain.models.ClosingsDetails
import kotlinx.coroutines.withContext

class GetClosingsDetails(
    private val dispatchers: CoroutineDispatcherProvider,
    private val closingsRepository: ClosingsRepository,
    private val mapper: ClosingsDetailsMapper,
) {
    /**
     * The mapping runs inside withContext as well, so flattening the list also stays off the
     * caller's dispatcher.
     */
    suspend fun execute(): Either<Throwable, ClosingsDetails> =
        withContext(dispatchers.bg) {
            closingsRepository.getClosings().map { mapper.map(it) }
        }
}
