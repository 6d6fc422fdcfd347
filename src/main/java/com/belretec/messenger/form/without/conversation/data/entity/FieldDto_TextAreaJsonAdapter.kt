/*
 * Converts FieldDto.TextArea to and from a JSON object with the keys fieldId, placeholder, label
 * and validations. fromJson reads the keys in any order into nullable locals, each through the
 * adapter for its type, and builds the object only after endObject. By then fieldId and
 * validations must have been present, while placeholder and label may be absent or null. toJson
 * writes all four keys in a fixed order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FieldDto_TextAreaJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.TextArea>() {

    /**
     * Each name's position is the branch number in fromJson's when, from 0 for fieldId to 3 for
     * validations.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("fieldId", "placeholder", "label", "validations")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fieldId")

    /**
     * Holds the same String type as stringAdapter but typed as String?, so a JSON null reads as
     * null instead of being rejected. label reuses this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "placeholder")

    /**
     * Each element is decoded by whatever adapter Moshi has for ValidationRule. An empty array
     * gives an empty list and is accepted, while null is rejected in fromJson.
     */
    private val listAdapter: JsonAdapter<List<ValidationRule>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            ValidationRule::class.java
        ),
        emptySet(),
        "validations"
    )

    override fun fromJson(reader: JsonReader): FieldDto.TextArea {
        var fieldId: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<ValidationRule>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fieldId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fieldId",
                        "fieldId",
                        reader
                    )

                // Leaving placeholder or label out and sending it as null both yield null.
                1 -> placeholder = nullableStringAdapter.fromJson(reader)
                2 -> label = nullableStringAdapter.fromJson(reader)
                3 -> validations =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "validations",
                        "validations",
                        reader
                    )

                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldDto.TextArea(
            fieldId =
                if (fieldId !=
                    null
                ) {
                    fieldId
                } else {
                    // Required keys are checked only after the object is fully read, so
                    // {"fieldId":"f1"} fails here on validations, not earlier.
                    throw Util.missingProperty(
                        "fieldId",
                        "fieldId",
                        reader
                    )
                },
            placeholder = placeholder,
            label = label,
            validations =
                if (validations !=
                    null
                ) {
                    validations
                } else {
                    throw Util.missingProperty(
                        "validations",
                        "validations",
                        reader
                    )
                }
        )
    }

    override fun toJson(writer: JsonWriter, value: FieldDto.TextArea?) {
        if (value == null) {
            // Null input is rejected outright; callers must use nullSafe() to write nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldId")
        stringAdapter.toJson(writer, value.fieldId)
        writer.name("placeholder")
        // A null placeholder or label is passed to the writer as a JSON null, and whether the key
        // survives depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.placeholder)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("validations")
        listAdapter.toJson(writer, value.validations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"FieldDto.TextArea"})"
}
