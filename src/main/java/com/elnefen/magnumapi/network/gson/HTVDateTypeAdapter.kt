/*
 * Converts java.util.Date to and from JSON strings using a required pattern and an optional
 * fallback pattern, both in UTC with US locale. Reading tries the primary pattern first and the
 * fallback second, and writing does the same. When both fail, the adapter prints the offending
 * value and a stack trace and returns null rather than throwing.
 */
package com.elnefen.magnumapi.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.elnefen.android.hub.LOG_TAG

import java.lang.reflect.Type
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class HTVDateTypeAdapter @JvmOverloads constructor(
    dateFormatStr: String,
    fallbackDateFormatStr: String? = null
) : JsonSerializer<Date>, JsonDeserializer<Date> {

    private val timeZoneId = "UTC"

    /**
     * Pinning UTC and Locale.US makes the text independent of the device's zone and locale, so the
     * same Date always writes the same string.
     */
    private val dateFormat = SimpleDateFormat(dateFormatStr, Locale.US).apply { timeZone = TimeZone.getTimeZone(timeZoneId) }
    private val fallbackDateFormat = fallbackDateFormatStr?.let { SimpleDateFormat(fallbackDateFormatStr, Locale.US).also { it.timeZone = TimeZone.getTimeZone(timeZoneId) } }

    private fun tryDeserialize(df: DateFormat?, json: JsonElement): Date? =
        try {
            // Any exception, including asString on an object or array element or a ParseException,
            // becomes null. That lets the caller fall through to the next format; a missing
            // fallback format also gives null.
            df?.parse(json.asString)
        } catch (e: Exception) {
            null
        }

    private fun trySerialize(df: DateFormat?, date: Date): JsonElement? =
        try {
            df?.let { JsonPrimitive(it.format(date)) }
        } catch (e: Exception) {
            null
        }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
        val date = tryDeserialize(dateFormat, json) ?: tryDeserialize(fallbackDateFormat, json)
        if (date == null) {
            println("$LOG_TAG I: json: $json")
            // The exception is created only to print a stack trace and is never thrown, so Gson
            // receives a null Date for that field.
            val e = Exception("Failed to deserialize null Date.")
            println("$LOG_TAG E: deserialize error")
            e.printStackTrace()
        }
        return date
    }

    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        var jsonElement: JsonElement? = trySerialize(dateFormat, src)
        // The fallback is tried only when formatting with the primary pattern threw, so in most
        // cases output uses the primary pattern.
        if (jsonElement == null) jsonElement = trySerialize(fallbackDateFormat, src)
        if (jsonElement == null) {
            println("$LOG_TAG I: Date: $src")
            val e = Exception("Could not serialize date")
            println("$LOG_TAG E: serialize error")
            e.printStackTrace()
        }
        return jsonElement
    }

}
