/*
 * Pairs a tag with an id; both are required non-null strings.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Identity(val tag: String, val id: String)
