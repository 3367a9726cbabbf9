/*
 * Turns a JSON object into the matching CoreAdData subclass. It reads the numeric adType, maps it
 * to a CoreAdType and decodes the whole object with that subclass's serializer. It then stores the
 * type on the result, since adType is transient and never comes from the JSON.
 */
package com.sydalor.core

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

public object CoreAdDataFactory {
    fun createAdDataFromJson(json: JsonObject): CoreAdData {
        // ignoreUnknownKeys lets the payload carry fields that the target subclass does not
        // declare.
        val json1 = Json { ignoreUnknownKeys = true }
        val element = json["adType"] ?: throw Exception("adType in AdData is null")
        val typeCode = Json.decodeFromJsonElement<Int>(element)
        // A code that matches no CoreAdType value falls back to NO_FILL, which the when below
        // turns into an error.
        val type = CoreAdType.values().firstOrNull { it.value == typeCode } ?: CoreAdType.NO_FILL
        return when (type) {
            CoreAdType.NATIVE -> {
                json1.decodeFromJsonElement(CoreNativeAdData.serializer(), json)
            }
            CoreAdType.DISPLAY -> {
                json1.decodeFromJsonElement(CoreNativeAdData.serializer(), json)
            }
            CoreAdType.CLICK_TO_PLAY_VIDEO -> {
                json1.decodeFromJsonElement(CoreNativeVideoAdData.serializer(), json)
            }
            CoreAdType.SCROLL_TO_PLAY_VIDEO -> {
                json1.decodeFromJsonElement(CoreNativeVideoAdData.serializer(), json)
            }
            CoreAdType.STANDARD_DISPLAY -> {
                json1.decodeFromJsonElement(CoreStandardDisplayAdData.serializer(), json)
            }
            CoreAdType.STORY -> {
                json1.decodeFromJsonElement(CoreStoryAdData.serializer(), json)
            }
            // error throws IllegalStateException, so callers get an exception instead of an ad.
            CoreAdType.NO_FILL -> {
                error("Ad data incorrect ad type. Ad will not serve. Please contact an Acme representative at sdksupport@acme.example.")
            }
        }.also { it.adType = type }
    }
}
