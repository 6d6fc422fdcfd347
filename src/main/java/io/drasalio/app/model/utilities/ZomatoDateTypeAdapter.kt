/*
 * Gson adapter that writes and reads Date values as text in the pattern yyyy-MM-dd HH:mm:ss with
 * the US locale. The formatter has no time zone set, so it uses the device's default zone. Because
 * SimpleDateFormat is not thread-safe, every use of the shared formatter runs under a lock.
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

/**
 * DateTypeAdapter class to serialize and deserialize date instances in the Zomato date format
 */
class ZomatoDateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US)

    @Synchronized
    override fun serialize(
        date: Date, type: Type,
        jsonSerializationContext: JsonSerializationContext
    ): JsonElement {
        synchronized(dateFormat) {
            val dateFormatAsString = dateFormat.format(date)
            return JsonPrimitive(dateFormatAsString)
        }
    }

    @Synchronized
    override fun deserialize(
        jsonElement: JsonElement, type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): Date {
        try {
            synchronized(dateFormat) {
                return dateFormat.parse(jsonElement.asString)
            }
        } catch (e: ParseException) {
            // A parse failure is rethrown as JsonSyntaxException carrying the offending text, the
            // exception type Gson raises for malformed input.
            throw JsonSyntaxException(jsonElement.asString, e)
        }
    }

}
