/*
 * Reads and writes FormEndpointNotFound as a JSON object whose only recognised key is type, a
 * required string. fromJson skips every other key, rejects a null type at once and rejects a
 * missing one after endObject. toJson writes the single key back. Moshi finds this class by name
 * because FormEndpointNotFound is marked with @JsonClass(generateAdapter = true).
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormEndpointNotFoundJsonAdapter(moshi: Moshi) : JsonAdapter<FormEndpointNotFound>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): FormEndpointNotFound {
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )

                -1 -> {
                    // Unknown keys are skipped, so {"type":"x","message":"y"} yields type x.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FormEndpointNotFound(
            type =
                if (type !=
                    null
                ) {
                    type
                } else {
                    // An empty object {} fails here.
                    throw Util.missingProperty(
                        "type",
                        "type",
                        reader
                    )
                }
        )
    }

    override fun toJson(writer: JsonWriter, value: FormEndpointNotFound?) {
        if (value == null) {
            // Null input is rejected; wrap with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"FormEndpointNotFound"})"
}
