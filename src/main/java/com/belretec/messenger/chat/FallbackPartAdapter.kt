/*
 * Moshi adapter for unsupported polymorphic subtypes. Reading consumes the whole JSON value, logs
 * its type label and yields null, while writing always throws. fromJson reads the label from a
 * peeked copy, so the real reader can still skip the value whether or not the label was found.
 */
package com.belretec.messenger.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

class FallbackPartAdapter : JsonAdapter<Any>() {
    val labelKey = "type"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Any? {
        reader.peekJson().use { peeked ->
            val label = try {
                readLabel(peeked)
            } catch (e: Exception) {
                Logger.log(3, null, null, e)
            } finally {
                // This runs even if reading the label throws, so the caller's stream always moves
                // past this value.
                reader.skipValue()
            }
            Logger.log(6, "Subtype '$label' is not supported. Falling back to default value (null).", null, null)
        }

        return null
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        throw JsonDataException("Serialization not supported for subtype: $value")
    }

    @Throws(IOException::class)
    fun readLabel(reader: JsonReader): String {
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the string value of the first type key found; every other name and its value
            // is skipped.
            if (reader.selectName(JsonReader.Options.of(labelKey)) != -1) {
                return reader.nextString()
            }
            reader.skipName()
            reader.skipValue()
        }
        throw JsonDataException("Missing label for $labelKey")
    }
}
