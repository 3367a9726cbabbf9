/*
 * Builds the data needed to play the nowcast from the header loader's cached response. execute
 * takes the cached nowcast and hands it to processNowcastData. That method picks preroll tags by
 * the user's opt-out-of-sale answer, requires a mode and rewrites the stream URL through
 * formatStreamUrl. It then gathers ad-tag parameters and the network code into a
 * NowcastPlaybackData. Failures are returned as Either.Left holding an IllegalStateException
 * rather than thrown, and success is Either.Right. No state is kept between calls, so each result
 * reflects the current cache, opt-out answer and app config.
 */
package com.torneren.android.feature_nowcast.domain

import android.net.Uri

import androidx.annotation.VisibleForTesting

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG as HUB_LOG_TAG
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.elnefen.magnumapi.network.model.type.NowcastMode
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.data.IHeaderLoader
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import timber.log.Timber

class GetNowcastPlaybackData(
    private val ccpaRepository: CCPARepository,
    private val headerLoader: IHeaderLoader,
    private val stationUrl: String,
    private val appConfigManager: AppConfigManager
) {
    /**
     * Reads only what is already in cachedData; a missing cache or a cache without a nowcast
     * yields Left before processNowcastData runs.
     */
    fun execute(): Either<Throwable, NowcastPlaybackData> {
        val nowcastData = headerLoader.cachedData?.nowcast
            ?: return Either.Left(IllegalStateException("Could not get NowcastData"))

        return processNowcastData(nowcastData)
    }

    @VisibleForTesting
    internal fun formatStreamUrl(originalStream: String?, nowcastMode: NowcastMode?): String? {
        if (originalStream.isNullOrBlank()) {
            return null
        }
        if (!nowcastMode.isLiveOrUpcoming()) {
            return originalStream
        }

        return try {
            val uri = Uri.parse(originalStream)
            val builder = uri.buildUpon()
            builder.appendQueryParameter("hlsver", "6").build().toString()
        } catch (e: Exception) {
            Timber.tag(HUB_LOG_TAG)
            Timber.w(e, "Error appending hlsver param to nowcast stream.")
            originalStream
        }
    }

    @VisibleForTesting
    internal fun getAdTagParams(nowcastData: NowcastData): Map<String, String> {
        val params = hashMapOf("description_url" to "http://$stationUrl/nowcast")

        val isUserOutOfSale = ccpaRepository.hasUserOptedOutOfSale()
        if (isUserOutOfSale) {
            val custParamsRdp = nowcastData.googleDaiRdpCustParams
            params["cust_params"] = custParamsRdp ?: ""
            params["rdp"] = "1"
            Timber.tag(LOG_TAG)
            Timber.d("cust_params=${custParamsRdp}")
        } else {
            Timber.tag(LOG_TAG)
            Timber.d("not out of sale")
        }
        return params
    }

    // The network code is the second "/"-separated segment of the DFP ad prefix.
    fun getNetworkCode(): String? {
        // Example: the prefix "/123/site/x" splits with limit 3 into "", "123" and "site/x",
        // giving "123". A prefix without "/" gives a single part and so null, as does a missing
        // config or prefix.
        return appConfigManager.appConfig?.dfpAdPrefix?.let { dfpAdPrefix ->
            val parts = dfpAdPrefix.split("/", limit = 3)
            parts.getOrNull(1)
        }
    }

    @VisibleForTesting
    internal fun processNowcastData(nowcastData: NowcastData): Either<Throwable, NowcastPlaybackData> {
        val isOutOfSale = ccpaRepository.hasUserOptedOutOfSale()
        val assetIdApps = nowcastData.googleDaiAssetIdApps
        val adTag: String? = nowcastData.metadata?.getProperPrerollTag(isOutOfSale)
        val adVodTag: String? = nowcastData.metadata?.getProperPrerollVODTag(isOutOfSale)
        val networkCode = getNetworkCode()
        val nowcastMode = nowcastData.mode ?: return Either.Left(
            IllegalStateException("Nowcast mode is null")
        )
        val formattedStreamUrl = formatStreamUrl(nowcastData.stream, nowcastMode)

        // formatStreamUrl keeps any non-blank input non-blank, so this branch is reached only when
        // the stream itself is null or blank.
        if (formattedStreamUrl.isNullOrBlank()) {
            return Either.Left(
                IllegalStateException("Stream url was null or blank")
            )
        }

        // Absent text fields become empty strings here; networkCode is the only field passed on as
        // nullable.
        return Either.Right(
            NowcastPlaybackData(
                nowcastData = nowcastData,
                nowcastMode = nowcastMode,
                streamUrl = formattedStreamUrl,
                title = nowcastData.title ?: "",
                headline = nowcastData.headline ?: "",
                prerollTag = adTag ?: "",
                prerollVodTag = adVodTag ?: "",
                googleDaiID = assetIdApps ?: "",
                googleDaiAdTagParams = getAdTagParams(nowcastData),
                networkCode = networkCode
            )
        )
    }
}
