/*
 * Converts FieldDto.Select.Option to and from a JSON object with two required string keys, label
 * and value. fromJson reads the object once, matches each key against the options table and reads
 * its value through the one shared string adapter. Only after endObject does it check that both
 * keys were seen. toJson writes the same two keys back in a fixed order. Unknown keys are ignored
 * when reading and never produced when writing.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FieldDto_Select_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Select.Option>() {

    /**
     * The position of each name is the index selectName returns: 0 for label and 1 for value.
     * Reordering the names means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

    /**
     * One String adapter serves both properties, and the ?: throw after each read turns a JSON
     * null into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): FieldDto.Select.Option {
        var label: String? = null
        var value: String? = null

        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the earlier value. An
        // explicit null throws at once and is not treated as missing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label",
                        "label",
                        reader
                    )

                1 -> value =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
                        reader
                    )

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value, nested objects included, must be skipped. For example
                    // {"label":"A","value":"a","extra":{}} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldDto.Select.Option(
            label =
                if (label !=
                    null
                ) {
                    label
                } else {
                    // An absent key is detected only here, after the whole object has been
                    // consumed, so {"label":"A"} fails on value at this point.
                    throw Util.missingProperty(
                        "label",
                        "label",
                        reader
                    )
                },
            value =
                if (value !=
                    null
                ) {
                    value
                } else {
                    throw Util.missingProperty(
                        "value__",
                        "value",
                        reader
                    )
                }
        )
    }

    override fun toJson(writer: JsonWriter, value: FieldDto.Select.Option?) {
        if (value == null) {
            // This adapter never writes null; a caller that needs nulls must wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("value")
        stringAdapter.toJson(writer, value.`value`)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"FieldDto.Select.Option"})"
}
