/*
 * Holds a webview message: action type, optional JSON payload, and the promise id to answer.
 */
package com.velsarix.android.webview

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class WebviewMessage(@JvmField val type: String, @JvmField val data: JsonObject? = null, @JvmField val promiseId: String)
