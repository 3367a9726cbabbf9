package com.velsarix.android.webview

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * type and promiseId are required. data may be absent, in which case it defaults to null.
 */
@Serializable
data class WebviewMessage(val type: String, val data: JsonObject? = null, val promiseId: String)
