/*
 * Converts FieldDto.TextField to and from a JSON object with the keys fieldId, placeholder, label
 * and validations, following exactly the rules used for FieldDto.TextArea. fromJson gathers values
 * into nullable locals while scanning keys in any order and skips unknown ones. It then constructs
 * the field after endObject, failing if fieldId or validations never appeared. placeholder and
 * label stay optional, and toJson emits all four keys in declaration order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FieldDto_TextFieldJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.TextField>() {

    /**
     * The branch numbers in fromJson follow this order: 0 fieldId, 1 placeholder, 2 label, 3
     * validations.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("fieldId", "placeholder", "label", "validations")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fieldId")

    /**
     * Typed String? so that JSON null is accepted for placeholder and label. The non-null
     * stringAdapter relies on the ?: throw after each read instead.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "placeholder")

    /**
     * Types.newParameterizedType supplies the List<ValidationRule> type Moshi needs to pick a
     * collection adapter. Element parsing belongs to the ValidationRule adapter.
     */
    private val listAdapter: JsonAdapter<List<ValidationRule>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            ValidationRule::class.java
        ),
        emptySet(),
        "validations"
    )

    override fun fromJson(reader: JsonReader): FieldDto.TextField {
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

                // An absent key and an explicit null are indistinguishable afterwards, since both
                // leave null.
                1 -> placeholder = nullableStringAdapter.fromJson(reader)
                2 -> label = nullableStringAdapter.fromJson(reader)
                // An explicit null for validations throws immediately, while an empty array is
                // allowed.
                3 -> validations =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "validations",
                        "validations",
                        reader
                    )

                -1 -> {
                    // Both the unknown name and its value, however deeply nested, must be consumed
                    // to keep the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldDto.TextField(
            fieldId =
                if (fieldId !=
                    null
                ) {
                    fieldId
                } else {
                    // A repeated fieldId keeps its last value. A missing one throws only here,
                    // once the whole object has been consumed.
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

    override fun toJson(writer: JsonWriter, value: FieldDto.TextField?) {
        // Writing null is refused; wrap the adapter with nullSafe() when null values must be
        // written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldId")
        stringAdapter.toJson(writer, value.fieldId)
        writer.name("placeholder")
        nullableStringAdapter.toJson(writer, value.placeholder)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("validations")
        listAdapter.toJson(writer, value.validations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"FieldDto.TextField"})"
}
