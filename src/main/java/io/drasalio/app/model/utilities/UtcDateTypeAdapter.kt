/*
 * Converts Date values to and from JSON strings for Gson, using one SimpleDateFormat fixed to UTC.
 * Both directions lock that formatter, since SimpleDateFormat keeps mutable internal state between
 * calls.
 */
package io.drasalio.app.model.utilities

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UtcDateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    private val dateFormat: DateFormat

    init {
        // The Z pattern letter writes and reads numeric offsets such as +0200, and Locale.US keeps
        // the digits ASCII whatever the device locale is.
        dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        // Fixing the zone makes the output independent of the device default zone.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    /*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.google.gson.JsonDeserializer#deserialize(com.google.gson.JsonElement,
	 * java.lang.reflect.Type, com.google.gson.JsonDeserializationContext)
	 */
    @Synchronized
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date {
        try {
            // Parsing starts at the beginning of the string and may ignore trailing text.
            return synchronized(dateFormat) { dateFormat.parse(jsonElement.asString) }
        } catch (e: ParseException) {
            // Gson callers receive a JsonSyntaxException whose message is the raw input string.
            throw JsonSyntaxException(jsonElement.asString, e)
        }

    }

    /*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.google.gson.JsonSerializer#serialize(java.lang.Object,
	 * java.lang.reflect.Type, com.google.gson.JsonSerializationContext)
	 */
    @Synchronized
    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        synchronized(dateFormat) {
            // Under UTC, every string produced ends in +0000.
            val dateFormatAsString = dateFormat.format(date)
            return JsonPrimitive(dateFormatAsString)
        }
    }
}
