/*
 * Converts FormFieldSubmissionValidationFailed to and from a JSON object with the keys fieldId and
 * validation. The constructor asks the given Moshi for one delegate adapter per property, and
 * fromJson and toJson pass each value through its delegate. fromJson accepts the keys in any order
 * and skips any other key. It builds the object only after the closing brace, once both values
 * have been seen. toJson always writes fieldId first, then validation.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormFieldSubmissionValidationFailedJsonAdapter(moshi: Moshi) : JsonAdapter<FormFieldSubmissionValidationFailed>() {
    /**
     * selectName matches keys against this table, so index 0 means fieldId and index 1 means
     * validation; the branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "validation")
    private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, setOf(), "fieldId"
    )
    private val validationAdapter: JsonAdapter<ValidationRule> = moshi.adapter(
        ValidationRule::class.java, setOf(), "validation"
    )

    override fun fromJson(reader: JsonReader): FormFieldSubmissionValidationFailed {
        var fieldId: String? = null
        var validation: ValidationRule? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for fieldId throws here at once, because the property is non-null;
                // an absent key is caught later instead.
                0 -> fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fieldId", "fieldId", reader
                )
                1 -> validation = validationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validation", "validation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue drop both the unknown key and its whole value,
                    // including a nested object or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This check runs after endObject, so a missing key is reported only once the whole object
        // has been read; a repeated key keeps its last value.
        if (fieldId == null) {
            throw Util.missingProperty("fieldId", "fieldId", reader)
        }
        if (validation == null) {
            throw Util.missingProperty("validation", "validation", reader)
        }
        return FormFieldSubmissionValidationFailed(fieldId, validation)
    }

    override fun toJson(writer: JsonWriter, value_: FormFieldSubmissionValidationFailed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldId")
        fieldIdAdapter.toJson(writer, value_.fieldId)
        writer.name("validation")
        validationAdapter.toJson(writer, value_.validation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FormFieldSubmissionValidationFailed)"

}
