package net.sydalor.android.closings

import com.elnefen.android.hub.map
import com.torneren.android.feature_closings.domain.GetClosingsDetails

/**
 * This class holds no state of its own; it only uses the repository and mapper reached through
 * [details].
 */
class ClosingsDetailsLoader(
    private val details: GetClosingsDetails
) {

    // Fetches the closings and maps the successful result to closings details.
    suspend fun load() =
        details.closingsRepository.getClosings()
            .map(details.mapper::map)
}
