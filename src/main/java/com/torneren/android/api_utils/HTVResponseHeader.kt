/*
 * Gson-mapped response header: a success flag, a numeric code and an optional error text, each
 * with a default.
 */
package com.torneren.android.api_utils

import com.google.gson.annotations.SerializedName

data class HTVResponseHeader(
        @SerializedName("success")
        val success: Boolean = false,
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("err")
        val err: String? = null
)
