/*
 * Adapter registered for the sealed InvalidFile type, keyed on fieldId and reason. fromJson
 * validates fieldId with a String adapter and reason with an EmptyKind adapter. Every path through
 * it ends in an exception, so it returns no instance. toJson throws for any value.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.EmptyKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InvalidFileJsonAdapter(moshi: Moshi) : JsonAdapter<InvalidFile>() {
    /**
     * Index 0 is fieldId and index 1 is reason, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "reason")
    private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, setOf(), "fieldId"
    )
    private val reasonAdapter: JsonAdapter<EmptyKind> = moshi.adapter(
        EmptyKind::class.java, setOf(), "reason"
    )

    override fun fromJson(reader: JsonReader): InvalidFile {
        var fieldId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fieldId", "fieldId", reader
                )
                1 -> {
                    // The reason value is still parsed with the EmptyKind adapter, so a null or
                    // malformed reason raises its own error before the ClassCastException.
                    reasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reason", "reason", reader
                    )
                    // A read reason can never be turned into an InvalidFile.
                    throw ClassCastException()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This line is reached only when no reason key appeared. If fieldId is also absent,
        // fieldId is reported; otherwise the next line reports reason as missing.
        if (fieldId == null) {
            throw Util.missingProperty("fieldId", "fieldId", reader)
        }
        throw Util.missingProperty("reason", "reason", reader)
    }

    override fun toJson(writer: JsonWriter, value_: InvalidFile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No InvalidFile instance can be written by this adapter.
        throw ClassCastException()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InvalidFile)"

}
