/*
 * Gson deserializer that picks the concrete MessageData subtype for one fulfillment message. It
 * tries parsers in a fixed order: a "text" object first, then a payload whose type is "html", then
 * the other known payload types. Each parser binds the matching JSON object with a plain Gson
 * instance. Each also catches any exception, prints it and yields null, so a malformed message
 * becomes null instead of failing the whole parse.
 */
package com.elnefen.dialogflow.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.elnefen.dialogflow.data.model.MessageData
import java.lang.reflect.Type

class MessageDeserializer : JsonDeserializer<MessageData> {

    /**
     * Plain Gson used to bind the selected JSON object to its subtype; the context argument is not
     * used.
     */
    private val simpleGson = Gson()

    @Suppress("DuplicatedCode")
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MessageData? {

        if (json == null) return null

        //Text
        val textParsed = tryParseTextType(json)
        // Order matters here: a message carrying both a text object and a payload is read as Text.
        if (textParsed != null) return textParsed

        //HTML
        val htmlParsed = tryParseHtmlType(json)
        // HTML must be checked here because the general payload parser's when has no "html" branch
        // and would return null for it.
        if (htmlParsed != null) return htmlParsed

        //Payload
        val payloadParsed = tryParsePayloadObjectTypes(json)
        if (payloadParsed != null) return payloadParsed

        // Unknown payload types, and objects with neither a "text" nor a "payload" key, end up
        // here as null.
        return null
    }

    private fun tryParseTextType(json: JsonElement): MessageData.Text? {
        return try {
            // asJsonObject throws if json or the "text" value is not a JSON object; the catch
            // turns that into null.
            val textObject = json.asJsonObject["text"]?.asJsonObject
            if (textObject != null) {
                simpleGson.fromJson(textObject, MessageData.Text::class.java)
            } else null

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Suppress("DuplicatedCode")
    private fun tryParseHtmlType(json: JsonElement): MessageData.HtmlText? {
        return try {
            val payloadObject = json.asJsonObject["payload"]?.asJsonObject
            if (payloadObject != null) {
                // A payload without a "type" key makes asString throw on the null element, which
                // the catch prints and maps to null.
                val type = payloadObject["type"].asString
                if (type == "html") {
                    simpleGson.fromJson(payloadObject, MessageData.HtmlText::class.java)
                } else null
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun tryParsePayloadObjectTypes(json: JsonElement): MessageData? {
        return try {
            val payloadObject = json.asJsonObject["payload"]?.asJsonObject
            if (payloadObject != null) {

                // Type strings are matched exactly and case-sensitively; for example "emailEntry"
                // binds the payload to EmailEntry, while "EmailEntry" falls to else and yields
                // null.
                when (payloadObject["type"].asString) {
                    "questionAnswer" -> simpleGson.fromJson(
                        payloadObject,
                        MessageData.QuestionAnswer::class.java
                    )

                    "alertsobject" -> simpleGson.fromJson(
                        payloadObject,
                        MessageData.AlertsObject::class.java
                    )

                    "wxalertsobject" -> simpleGson.fromJson(
                        payloadObject,
                        MessageData.WxAlertsObject::class.java
                    )

                    "location" -> simpleGson.fromJson(
                        payloadObject,
                        MessageData.OSLocationPermission::class.java
                    )

                    "endConversation" -> simpleGson.fromJson(
                        payloadObject,
                        MessageData.EndConversation::class.java
                    )

                    "locationquestionAnswer" -> simpleGson.fromJson(
                        payloadObject,
                        MessageData.LocationQuestionAnswer::class.java
                    )

                    "emailEntry" -> simpleGson.fromJson(
                        payloadObject,
                        MessageData.EmailEntry::class.java
                    )

                    else -> null
                }
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
