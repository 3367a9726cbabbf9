/*
 * Raw utility map answers as Gson reads them, plus extensions that turn them into Either results.
 * A null body gives Left and any other body gives Right.
 */
package com.elnefen.utilitymap.data

import com.elnefen.android.hub.Either
import com.elnefen.utilitymap.data.model.UtilityMapCategoryData
import com.elnefen.utilitymap.data.model.UtilityMapData
import com.google.gson.annotations.SerializedName

/**
 * Items by category, plus whether the service used its default location.
 */
data class UtilityMapResponse(
    @SerializedName("items") val items: List<UtilityMapCategoryData>? = null,
    @SerializedName("is_default_location") val isDefaultLocation: Boolean? = null
)

/**
 * Eligibility answer. A missing eligible field reads as not eligible once converted.
 */
data class EligibilityResponse(
    @SerializedName("eligible") val eligible: Boolean? = null
)

/** An empty answer is a failure; missing fields read as no items and not the default location. */
fun UtilityMapResponse?.toUtilityMapData(): Either<Throwable, UtilityMapData> =
    if (this == null) Either.Left(IllegalStateException("Empty utility map response"))
    else Either.Right(UtilityMapData(items.orEmpty(), isDefaultLocation == true))

/**
 * A null body gives Left. Otherwise the result is Right(true) only when eligible is exactly true,
 * so a null eligible gives Right(false).
 */
fun EligibilityResponse?.toEligibility(): Either<Throwable, Boolean> =
    if (this == null) Either.Left(IllegalStateException("Empty eligibility response"))
    else Either.Right(eligible == true)
