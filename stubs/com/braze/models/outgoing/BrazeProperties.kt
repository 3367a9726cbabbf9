package com.braze.models.outgoing

import org.json.JSONObject

/** Stand-in for the Braze SDK's event properties (com.braze:android-sdk-base, not served). */
open class BrazeProperties {
    private val properties = JSONObject()

    fun addProperty(key: String, value: Any?): BrazeProperties = apply { properties.put(key, value ?: JSONObject.NULL) }

    fun forJsonPut(): JSONObject = properties
}
