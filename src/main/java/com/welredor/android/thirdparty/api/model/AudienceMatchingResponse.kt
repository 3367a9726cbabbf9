package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonClass

/**
 * items maps each third-party provider to the segments it puts the user in.
 */
@JsonClass(generateAdapter = true)
data class AudienceMatchingResponse(val items: Map<String, List<String>>)
