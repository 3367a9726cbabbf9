package com.elnefen.magnumapi.network.gson

import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date

/**
 * The configured Gson instances. [CUSTOM] reads content and feed units by their "type"
 * (ContentDeserializer, FeedDeserializer) and cleans detail content after reading; [SIMPLE] only
 * knows the date format and reads one unit class as it is.
 */
object AppGson {
    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
    private const val FALLBACK_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    @JvmField
    val SIMPLE: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, HTVDateTypeAdapter(DATE_FORMAT, FALLBACK_DATE_FORMAT))
        .create()

    @JvmField
    val CUSTOM: Gson = SIMPLE.newBuilder()
        .registerTypeAdapter(Content::class.java, ContentDeserializer())
        .registerTypeAdapter(FeedUnit::class.java, FeedDeserializer())
        .registerTypeAdapterFactory(GsonPostProcessingEnabler())
        .create()
}
