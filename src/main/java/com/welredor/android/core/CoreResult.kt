/*
 * Holds an adapter call's outcome, read from JSON keys "right" (value) and "left" (error).
 */
package com.welredor.android.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreResult<T>(@Json(name = "right") val result: T?, @Json(name = "left") val error: String?)
