/*
 * Reads and writes FormNotFound as a JSON object whose only known key is type, and passes the
 * string through an adapter taken from the supplied Moshi. fromJson walks every key and keeps the
 * last type value. It throws away any other key together with its value. Only after endObject does
 * it check that type was present. toJson rejects null and writes a one-key object.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormNotFoundJsonAdapter(moshi: Moshi) : JsonAdapter<FormNotFound>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, setOf(), "type"
    )

    override fun fromJson(reader: JsonReader): FormNotFound {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once; a key that never appears is reported by the
                // missingProperty check below.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {} the loop never assigns type, so this throws; {"type":"x","n":1} gives
        // FormNotFound(type = "x").
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return FormNotFound(type = type)
    }

    override fun toJson(writer: JsonWriter, value_: FormNotFound?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FormNotFound)"

}
