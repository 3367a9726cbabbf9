/*
 * Fetches header-bidding targeting parameters for a video preroll. execute gets the OpenWrap
 * config, and fetchPrerollParams builds a POWAdRequest from it. loadPrerollBids creates a
 * POWAdsLoader and invalidates it afterwards, while fetchBiddingInfo turns the loader's listener
 * callbacks into a suspending call. The targeting JSON is flattened into a string map, and
 * failures from the config, the loader or JSON parsing come back as Either.Left.
 */
package com.torneren.android.app.videoplayer.openwrap

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.android.hub.map
import com.elnefen.android.hub.onFailure
import com.elnefen.android.hub.onSuccess
import com.elnefen.android.hub.value
import com.torneren.android.app.R
import com.pubmatic.openwrap.POWAdLoading
import com.pubmatic.openwrap.POWAdRequest
import com.pubmatic.openwrap.POWAdResponse
import com.pubmatic.openwrap.POWAdsLoader
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@UnstableApi
class OpenWrapPrerollParamsFetcher(
    private val context: Context,
    private val configGetter: GetOpenWrapConfig,
) {
    /**
     * Suspends until the loader reports a result; a failure resumes with an exception that
     * loadPrerollBids turns into Left.
     */
    private suspend fun fetchBiddingInfo(
        loader: POWAdsLoader,
        request: POWAdRequest,
    ): JSONArray = suspendCoroutine { continuation ->
        loader.setAdsLoaderListener(object : POWAdLoading.AdsLoaderListener {
            override fun onAdFailed(errorCode: Int, errorMsg: String) {
                // Clearing the listener before resuming keeps a later callback from resuming the
                // same continuation twice, which would throw.
                loader.setAdsLoaderListener(null)
                continuation.resumeWithException(IllegalArgumentException("errorCode :$errorCode, errorResponse: $errorMsg"))
            }

            override fun onAdReceived(response: POWAdResponse) {
                loader.setAdsLoaderListener(null)
                val targetingJson = response.targeting
                Timber.tag(this@OpenWrapPrerollParamsFetcher.LOG_TAG)
                Timber.d(("responseJson: " + response.responseJson))
                Timber.tag(this@OpenWrapPrerollParamsFetcher.LOG_TAG)
                Timber.d("targetingJson: $targetingJson")
                // A null targeting array becomes an empty one, which later fails at
                // getJSONObject(0) and ends as Left.
                continuation.resume(targetingJson ?: JSONArray())
            }
        })
        // load ad
        loader.loadAd(request)
    }

    private suspend fun loadPrerollBids(context: Context, request: POWAdRequest): Either<Throwable, JSONArray> {
        val loader = POWAdsLoader(context)
        return try {
            Either.Right(fetchBiddingInfo(loader, request))
        } catch (ex: Exception) {
            Either.Left(ex)
        } finally {
            // Runs on success and failure alike, so the loader is released once the bid result is
            // known.
            loader.invalidate()
        }
    }

    private suspend fun fetchPrerollParams(config: OpenWrapConfig): Either<Throwable, Map<String, String>> {
        Timber.tag(LOG_TAG)
        Timber.d("Fetching preroll bidding params with: $config")

        val adSize = POWAdRequest.POWAdSize(config.adSize.first, config.adSize.second)
        val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
        val request = POWAdRequest(config.publisherId, config.profileId, config.adUnitId, adSize).apply {
            setDebugEnable(false)
            setTestEnable(false)
            setUserAgent(userAgent)
        }
        // Only the first array element's "video" object is read; e.g. [{"video":{"a":"1"}}] gives
        // mapOf("a" to "1"). A missing element or key throws JSONException, caught below.
        val params: Either<Throwable, Map<String, String>> = try {
            loadPrerollBids(context, request)
                // map the either if successful into a map of string to string
                .map { jsonArray ->
                    val bids = jsonArray.getJSONObject(0).getJSONObject("video")
                    bids.keys().asSequence().associateWith { key -> bids.getString(key) }
                }
        } catch (ex: JSONException) {
            Either.Left(ex)
        }
        return params
            .onSuccess {
                // Timber.tag applies only to the next log call, so it is set again before each
                // one.
                Timber.tag(LOG_TAG)
                Timber.d("Preroll bidding parameters found successfully")
            }.onFailure {
                Timber.tag(LOG_TAG)
                Timber.e(it, "Failed to fetch preroll bidding params!")
            }
    }

    /**
     * A config error is passed through unchanged and no ad request is made.
     */
    suspend fun execute(): Either<Throwable, Map<String, String>> = when (val configOrError = configGetter.execute()) {
        is Either.Left -> configOrError
        is Either.Right -> fetchPrerollParams(configOrError.value)
    }
}
