/*
 * Holds the current session id, time and view id, each mapped to a snake_case JSON key.
 */
package com.welredor.android.rhinoengine.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Effects(
    @Json(name = "current_session_id")
    val sessionId: String,
    @Json(name = "current_time")
    val time: Long,
    @Json(name = "current_view_id")
    val viewId: String,
)
