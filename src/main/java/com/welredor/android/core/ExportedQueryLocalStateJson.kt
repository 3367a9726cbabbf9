/*
 * Wire form of local query state: integer flags, a state read through the WrapToString qualifier,
 * and tpdUsage stored under "activations".
 */
package com.welredor.android.core

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ExportedQueryLocalStateJson(
    val dirty: Int,
    val result: Int,
    @WrapToString
    val state: Any?,
    @Json(name = "activations")
    val tpdUsage: Map<String, Set<String>>?
)
