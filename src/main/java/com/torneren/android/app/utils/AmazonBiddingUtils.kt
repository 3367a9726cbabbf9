/*
 * Builds Amazon bidding requests for Google Ad Manager. mapAdSizesToDTBAdSizes turns ad sizes into
 * DTBAdSizes using slots from AmazonSlotProvider. fetchAmazonBiddingParams then attaches the CCPA
 * privacy JSON to every size and awaits fetchBiddingInfo, which turns the SDK callback into a
 * suspend call. Failures come back as Either.Left instead of being thrown.
 */
package com.torneren.android.app.utils

import android.content.Context
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.google.android.gms.ads.AdSize
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.LOG_TAG as HUB_LOG_TAG
import com.torneren.android.app.ads_analytics.AmazonSlotProvider
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.consent.ConsentUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun fetchAmazonBiddingParams(
  dtbAdSizes: Array<DTBAdSize>,
  ccpaRepository: CCPARepository,
  consentUtils: ConsentUtils
): Either<Throwable, DTBAdResponse> =
  if (dtbAdSizes.isEmpty()) {
    // Empty input never reaches the SDK; this also happens when mapAdSizesToDTBAdSizes found no
    // slot for any size.
    Either.Left(IllegalArgumentException("dtbAdSizes is empty"))
  } else {
    try {
      val jsonObject = consentUtils.createJsonObjectWithCCPAPrivacyString()

      println("Consent D: Amazon bidding is using this ccpa privacy string: $jsonObject")
      // Every size gets the same privacy settings object before being added to the request.
      for (dtbAdSize in dtbAdSizes) {
        dtbAdSize.setPubSettings(jsonObject)
      }

      val info = DTBAdNetworkInfo(DTBAdNetwork.GOOGLE_AD_MANAGER)
      val request = DTBAdRequest(info)
      request.setSizes(*dtbAdSizes)
      // Suspends until the callback fires; the exception raised in onFailure is caught below and
      // returned as Left.
      Either.Right(request.fetchBiddingInfo())
    } catch (ex: Exception) {
      Either.Left(ex)
    }
  }

/**
 * Suspends until the SDK calls onSuccess or onFailure; if neither is ever called, the caller stays
 * suspended.
 */
suspend fun DTBAdRequest.fetchBiddingInfo(): DTBAdResponse = suspendCoroutine { cont ->
  loadAd(
      object : DTBAdCallback {
        override fun onFailure(adError: AdError) {
          val msg = "Failed to get bidding params from Amazon: [${adError.code}] ${adError.message}"
          cont.resumeWithException(Exception(msg).also { Timber.tag(LOG_TAG).w(it, "Amazon bidding request failed") })
        }

        override fun onSuccess(dtbAdResponse: DTBAdResponse) {
          println("$HUB_LOG_TAG D: Got successful Amazon bidding params.")
          cont.resume(dtbAdResponse)
        }
      }
    )
}

fun mapAdSizesToDTBAdSizes(
  context: Context,
  adSizes: Array<AdSize>,
  amazonSlotProvider: AmazonSlotProvider
): Array<DTBAdSize> =
  adSizes.mapNotNull {
    // Only 320x50 and 300x250 have slots; for example, a 728x90 size maps to null and is dropped
    // from the result.
    val amazonSlot = when {
      it.width == 320 && it.height == 50 -> amazonSlotProvider.amazonSlot320x50
      it.width == 300 && it.height == 250 -> amazonSlotProvider.amazonSlot300x250
      else -> null
    }
    // A slot that is null, empty or blank also drops the size.
    return@mapNotNull if (!amazonSlot.isNullOrBlank()) {
      DTBAdSize(it.width, it.height, amazonSlot)
    } else {
      null
    }
  }.toTypedArray()
