/*
 * Decides whether a content item is eligible. It first loads the eligibility params. Only when
 * they load and the enabled flag is true does it read the last known location and query the remote
 * source. A failed params load, a disabled flag or a failed remote call all give false rather than
 * an error.
 */
package com.torneren.android.app.feed.views.utilitymap.eligibility

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.rightOrNull
import com.elnefen.android.hub.value
import com.elnefen.utilitymap.data.UtilityMapRemoteDataSource
import com.torneren.android.app.domain.GetViciniElegibility
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

internal class GetViciniElegibilityImpl(
    private val getEligibilityParams: GetEligibilityParams,
    private val remoteDataSource: UtilityMapRemoteDataSource,
    private val getLastKnownUserLocation: GetLastKnownUserLocation
) : GetViciniElegibility {

    override suspend fun execute(contentId: Int): Boolean =
        when (val either = getEligibilityParams.execute()) {
            is Either.Right -> isContentEligible(contentId, either.value)
            else -> false
        }

    private suspend fun isContentEligible(
        contentId: Int,
        params: EligibilityParams
    ): Boolean {
        if (!params.eligibilityEnabled) {
            val logMessage = "Not making eligibility request because eligibility_enabled = false."
            Timber.tag(LOG_TAG)
            Timber.d(logMessage)
            return false
        }

        val location = getLastKnownUserLocation.execute()
        val eligibility = remoteDataSource.getViciniEligibilityForContent(
            eligibilityUrl = params.eligibilityUrl,
            stationLetters = params.stationLetters,
            contentId = contentId,
            userLat = location?.latitude,
            userLon = location?.longitude,
            radius = params.radius
        )
        val result: Boolean? = eligibility.rightOrNull()

        val logMessage = "Content $contentId eligibility: $result"
        Timber.tag(LOG_TAG)
        Timber.d(logMessage)

        return result ?: false
    }
}
