/*
 * Request body listing identities to match; Moshi generates its JSON adapter.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudienceMatchingRequestBody(val identities: List<Identity>)
