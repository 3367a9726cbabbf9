/*
 * Turns one JSON content element into a concrete Content subclass chosen by its string "type"
 * field. deserialize first requires a non-null JSON object with a string type, then
 * deserializeContent routes it. Ignored types give null, product_gallery takes its own path that
 * also sets the type, keys in CONTENT_FACTORIES are parsed into their class, and any other type is
 * logged and gives null. Every path parses the whole element with AppGson.CUSTOM, and the
 * passed-in context is never used.
 */
package com.elnefen.magnumapi.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elnefen.android.hub.LOG_TAG
import com.elnefen.magnumapi.network.model.content.Article
import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.Dataviz
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Graf
import com.elnefen.magnumapi.network.model.content.HtmlContent
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.Link
import com.elnefen.magnumapi.network.model.content.Listicle
import com.elnefen.magnumapi.network.model.content.LiveVideo
import com.elnefen.magnumapi.network.model.content.Mrec
import com.elnefen.magnumapi.network.model.content.ProductGallery
import com.elnefen.magnumapi.network.model.content.Related
import com.elnefen.magnumapi.network.model.content.Video
import com.elnefen.magnumapi.network.model.content.WebviewContent
import com.elnefen.magnumapi.network.model.type.ContentType
import com.elnefen.magnumapi.network.model.type.getUnformattedName

import java.lang.reflect.Type

class ContentDeserializer : JsonDeserializer<Content> {

    companion object {
        // Maximum characters of JSON to include in log output
        private const val JSON_PREVIEW_MAX_LENGTH = 200

        // Content type field name in JSON elements
        private const val JSON_TYPE_FIELD = "type"

        // Content type strings that are skipped during deserialization
        private val IGNORED_TYPES: Set<String> = setOf(
            "footer_ad",
        )

        /**
         * Each lambda parses the whole element, type field included, into its class; a type that
         * is absent here and not special-cased falls through to logging and null.
         */
        private val CONTENT_FACTORIES: Map<String, (JsonElement) -> Content> = mapOf(
            "article" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, Article::class.java) },
            "dataviz" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, Dataviz::class.java) },
            "listicle" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, Listicle::class.java) },
            "livevideo" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, LiveVideo::class.java) },
            "video" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, Video::class.java) },
            "image" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, Image::class.java) },
            "gallery" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, Gallery::class.java) },
            "author" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, Author::class.java) },
            "html" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, HtmlContent::class.java) },
            "webview" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, WebviewContent::class.java) },
            "graf" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, Graf::class.java) },
            "mrec" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, Mrec::class.java) },
            "related" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, Related::class.java) },
            "link" to { jsonElement: JsonElement -> AppGson.CUSTOM.fromJson(jsonElement, Link::class.java) },
        )

        /**
         * Arrays, primitives and JsonNull give null, so deserialize can return early instead of
         * throwing from asJsonObject.
         */
        private fun asJsonObjectOrNull(json: JsonElement): JsonObject? =
            if (json.isJsonObject) json.asJsonObject else null

        /**
         * Only a JSON string counts, so a missing key, an explicit null, a number such as {"type":
         * 3} or a nested object all give null.
         */
        private fun extractTypeString(json: JsonObject): String? =
            json.get(JSON_TYPE_FIELD)?.let { element ->
                if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
                    element.asJsonPrimitive.asString
                } else null
            }
    }

    private fun deserializeContent(contentType: String, json: JsonElement): Content? {
        // Ignored types are checked first, so footer_ad returns null quietly and never reaches the
        // unrecognized-type log.
        if (contentType in IGNORED_TYPES) {
            return null
        }

        // Handle special case for product_gallery
        if (contentType == getUnformattedName(ContentType.product_gallery)) {
            return deserializeProductGallery(json)
        }

        // The containsKey check splits known from unknown types, so only unknown strings are
        // logged; the safe call only satisfies the nullable map lookup.
        if (CONTENT_FACTORIES.containsKey(contentType)) {
            return CONTENT_FACTORIES[contentType]?.invoke(json)
        }

        logUnrecognizedContentType(contentType, json)
        return null
    }

    private fun deserializeProductGallery(json: JsonElement): ProductGallery? {
        // type is assigned after Gson fills the object, replacing whatever was parsed from the
        // JSON; if fromJson returns null, apply is skipped and null is returned.
        return AppGson.CUSTOM.fromJson(json, ProductGallery::class.java)?.apply {
            type = ContentType.product_gallery
        }
    }

    private fun logUnrecognizedContentType(contentType: String, json: JsonElement) {
        val supportedTypes = ContentType.entries.joinToString(", ") { it.name }
        // Caps the logged JSON, so a 5,000-character element logs only its first 200 characters.
        val jsonPreview = json.toString().take(JSON_PREVIEW_MAX_LENGTH)

        val message = buildString {
            append("Unrecognized ContentType: '")
            append(contentType)
            append("'. Supported: [")
            append(supportedTypes)
            append("]. JSON: ")
            append(jsonPreview)
        }

        println("$LOG_TAG W: $message")
    }

    /**
     * Every malformed, ignored or unknown input returns null instead of throwing, so the caller
     * receives null wherever an element could not be mapped.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Content? {
        val jsonElement = json ?: return null
        // A JSON array or primitive at this position gives null here rather than an exception.
        val jsonObject = asJsonObjectOrNull(jsonElement) ?: return null
        val type = extractTypeString(jsonObject) ?: return null

        return deserializeContent(type, jsonElement)
    }
}
