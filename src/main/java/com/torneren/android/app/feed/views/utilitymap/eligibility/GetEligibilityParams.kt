package com.torneren.android.app.feed.views.utilitymap.eligibility

import com.elnefen.android.hub.Either
import com.torneren.android.app.data.GetApiState
import com.torneren.android.app.feed.views.utilitymap.GetViciniConfig

/**
 * The eligibility request's parameters: the app config's Vicini section and the station of the
 * current API mode. No Vicini config, or one without eligibility URL or radius, gives a Left.
 */
internal class GetEligibilityParams(
    private val getViciniConfig: GetViciniConfig,
    private val mapper: EligibilityParamsMapper,
    private val getApiState: GetApiState
) {
    fun execute(): Either<Throwable, EligibilityParams> {
        val config = getViciniConfig.execute() ?: return Either.Left(IllegalStateException("No Vicini config."))
        return try {
            Either.Right(mapper.map(getApiState.execute().station, config))
        } catch (e: IllegalArgumentException) {
            Either.Left(e)
        }
    }
}
