package com.velsarix.android.serializers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for Date objects that preserves the expected yyyy-MM-dd'T'HH:mm:ss format.
 */
object DateTimeSerializer : KSerializer<Date> {
    /**
     * A single shared instance is used for output and for short inputs, and it always works in
     * UTC.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val descriptor = PrimitiveSerialDescriptor("DateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        val dateStr = decoder.decodeString()
        return try {
            // Strings of at most 19 characters, the length of yyyy-MM-dd'T'HH:mm:ss, go through
            // the UTC formatter.
            if (dateStr.length <= 19) {
                //This works because the default simple date parser will ignore any extra chars after the formatted string i.e. Z
                synchronized(formatter) { formatter.parse(dateStr) } ?: Date()
            } else {
                val zulu = dateStr.length - 19
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

                // In longer strings a trailing Z means UTC; otherwise the last six characters are
                // read as an offset such as +05:30.
                // A 25-character input splits into 19 date characters and a 6-character offset.
                val tz = if (dateStr.endsWith("Z")) "+00:00" else dateStr.substring(dateStr.length - 6)
                val trimmed = dateStr.substring(0, dateStr.length - zulu)
                // Removing the colon turns +05:30 into the ID GMT+0530.
                val timezone = TimeZone.getTimeZone("GMT" + tz.replace(":", ""))
                formatter.timeZone = timezone
                val date = formatter.parse(trimmed)
                val calendar = Calendar.getInstance()
                calendar.time = date
                calendar.timeZone = timezone
                return calendar.time
            }
        } catch (e: Exception) {
            // Any parse error gives the current time instead of an exception.
            Date()
        }
    }

    /**
     * Output is always UTC with no offset suffix.
     */
    override fun serialize(encoder: Encoder, value: Date) {
        val formattedDate = synchronized(formatter) { formatter.format(value) }
        encoder.encodeString(formattedDate)
    }
}
