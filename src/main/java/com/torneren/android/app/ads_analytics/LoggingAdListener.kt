/*
 * Logs the ad lifecycle callbacks of Google Mobile Ads through Timber. Each message starts with
 * the ad name when one is given. The class is open so subclasses can extend these callbacks.
 */
package com.torneren.android.app.ads_analytics

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.torneren.android.app.utils.kotlinextensions.getLOG_TAG
import timber.log.Timber

open class LoggingAdListener(
    val adName: String = ""
) : AdListener() {
    /**
     * A blank name gives an empty prefix, which leaves a leading space, as in " onAdLoaded". The
     * name "Top" gives "Top -> onAdLoaded".
     */
    private fun buildLogPrefix() = adName
        .takeUnless { it.isBlank() }
        ?.let { "$adName ->" }
        ?: ""

    override fun onAdClosed() {
        Timber.tag(getLOG_TAG()).v(buildLogPrefix() + " onAdClosed")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val errorCode = error.code
        // Only four error codes are turned into text. Any other code logs "No reason match", and
        // the numeric code is not included in the message.
        val errorReason = when (errorCode) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> {
                "Internal error"
            }

            AdRequest.ERROR_CODE_INVALID_REQUEST -> {
                "Invalid request"
            }

            AdRequest.ERROR_CODE_NETWORK_ERROR -> {
                "Network Error"
            }

            AdRequest.ERROR_CODE_NO_FILL -> {
                "No fill"
            }

            else -> "No reason match"
        }
        // Load failures are logged at warning level, and the other callbacks at verbose level.
        Timber.tag(getLOG_TAG()).w(
            buildLogPrefix() + " onAdFailedToLoad: " + errorReason
        )
    }

    override fun onAdLoaded() {
        Timber.tag(getLOG_TAG()).v(buildLogPrefix() + " onAdLoaded")
    }

    override fun onAdOpened() {
        Timber.tag(getLOG_TAG()).v(buildLogPrefix() + " onAdOpened")
    }
}
