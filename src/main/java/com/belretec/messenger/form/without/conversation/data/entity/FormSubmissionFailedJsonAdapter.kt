/*
 * Converts FormSubmissionFailed to and from JSON with the keys type and failedValidations. A
 * String adapter handles type, and a list adapter resolved from the given Moshi handles
 * failedValidations. fromJson fills both values in any key order and skips any other key. It
 * checks both only after the object has closed and throws missingProperty for whichever is absent,
 * checking type first. toJson writes type, then the whole list.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.FormFieldError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FormSubmissionFailedJsonAdapter(moshi: Moshi) : JsonAdapter<FormSubmissionFailed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "failedValidations")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, setOf(), "type"
    )
    /**
     * List<FormFieldError> is erased at runtime, so a parameterized Type built with
     * Types.newParameterizedType is needed for Moshi to choose an element adapter for
     * FormFieldError.
     */
    private val failedValidationsAdapter: JsonAdapter<List<FormFieldError>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FormFieldError::class.java), setOf(),
        "failedValidations"
    )

    override fun fromJson(reader: JsonReader): FormSubmissionFailed {
        var type: String? = null
        var failedValidations: List<FormFieldError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
                // An empty array is accepted and gives an empty list; only a JSON null or a
                // missing key fails.
                1 -> failedValidations = failedValidationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "failedValidations", "failedValidations", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When both keys are absent, only type is reported, because this check comes first.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (failedValidations == null) {
            throw Util.missingProperty("failedValidations", "failedValidations", reader)
        }
        return FormSubmissionFailed(type = type, failedValidations = failedValidations)
    }

    override fun toJson(writer: JsonWriter, value_: FormSubmissionFailed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("failedValidations")
        failedValidationsAdapter.toJson(writer, value_.failedValidations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FormSubmissionFailed)"

}
