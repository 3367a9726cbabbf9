package com.torneren.android.api_utils

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every content API answer: [head] says whether the call succeeded, [data] holds the
 * answer.
 */
data class HTVServerResponse<T>(
    @SerializedName("head") val head: HTVResponseHeader,
    @SerializedName("data") val data: T
)
