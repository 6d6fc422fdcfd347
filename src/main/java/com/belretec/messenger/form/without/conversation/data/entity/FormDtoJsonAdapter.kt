/*
 * Converts FormDto to and from a JSON object with five required keys: four strings and the fields
 * array. fromJson consumes the whole object, routes each recognised key to the string adapter or
 * the list adapter and collects the results in locals. It builds FormDto only after endObject and
 * throws if any key never appeared. toJson writes the five keys in declaration order. Because
 * FormDto is marked with @JsonClass(generateAdapter = true), Moshi finds this adapter by its class
 * name and builds it from a Moshi instance, so both must stay as they are.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.BaseEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FormDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FormDto>() {

    /**
     * The position of each name is the branch number in fromJson, from 0 for formId to 4 for
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "formId", "formVersion", "submitButtonLabel",
            "submitSuccessMessage", "fields"
        )

    /**
     * One adapter serves all four string properties. Nulls coming out of it are turned into errors
     * by the ?: throw after each read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "formId")

    /**
     * Types.newParameterizedType builds the List<BaseEvent> type Moshi needs to find a collection
     * adapter. How each entry of fields is decoded is decided by the adapter Moshi holds for
     * BaseEvent.
     */
    private val listAdapter: JsonAdapter<List<BaseEvent>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, BaseEvent::class.java),
        emptySet(),
        "fields"
    )

    override fun fromJson(reader: JsonReader): FormDto {
        var formId: String? = null
        var formVersion: String? = null
        var submitButtonLabel: String? = null
        var submitSuccessMessage: String? = null
        var fields: List<BaseEvent>? = null

        reader.beginObject()
        // Keys may come in any order. A duplicate key overwrites the earlier value, and a key
        // outside the five is skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the five keys throws at once, naming the key and the
                // reader's current path.
                0 -> formId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formId",
                        "formId",
                        reader
                    )

                1 -> formVersion =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formVersion",
                        "formVersion",
                        reader
                    )

                2 -> submitButtonLabel =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "submitButtonLabel",
                        "submitButtonLabel",
                        reader
                    )

                3 -> submitSuccessMessage =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "submitSuccessMessage",
                        "submitSuccessMessage",
                        reader
                    )

                // An empty array is accepted and yields a form with no fields. Only null or a
                // missing key is rejected.
                4 -> fields =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fields",
                        "fields",
                        reader
                    )

                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both it and its value are
                    // skipped before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FormDto(
            formId =
                if (formId !=
                    null
                ) {
                    formId
                } else {
                    // Missing keys are reported in constructor order. An object holding only
                    // formId and fields fails on formVersion first, because formId passes and
                    // formVersion is checked next.
                    throw Util.missingProperty(
                        "formId",
                        "formId",
                        reader
                    )
                },
            formVersion =
                if (formVersion !=
                    null
                ) {
                    formVersion
                } else {
                    throw Util.missingProperty(
                        "formVersion",
                        "formVersion",
                        reader
                    )
                },
            submitButtonLabel =
                if (submitButtonLabel !=
                    null
                ) {
                    submitButtonLabel
                } else {
                    throw Util.missingProperty(
                        "submitButtonLabel",
                        "submitButtonLabel",
                        reader
                    )
                },
            submitSuccessMessage =
                if (submitSuccessMessage !=
                    null
                ) {
                    submitSuccessMessage
                } else {
                    throw Util.missingProperty(
                        "submitSuccessMessage",
                        "submitSuccessMessage",
                        reader
                    )
                },
            fields =
                if (fields !=
                    null
                ) {
                    fields
                } else {
                    // Reaching this point means every string key was present but fields was not.
                    throw Util.missingProperty(
                        "fields",
                        "fields",
                        reader
                    )
                }
        )
    }

    override fun toJson(writer: JsonWriter, value: FormDto?) {
        if (value == null) {
            // The adapter itself never writes null; a caller wanting nulls must wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formId")
        stringAdapter.toJson(writer, value.formId)
        writer.name("formVersion")
        stringAdapter.toJson(writer, value.formVersion)
        writer.name("submitButtonLabel")
        stringAdapter.toJson(writer, value.submitButtonLabel)
        writer.name("submitSuccessMessage")
        stringAdapter.toJson(writer, value.submitSuccessMessage)
        writer.name("fields")
        // Each BaseEvent in the list is written by the same element adapter used for reading.
        listAdapter.toJson(writer, value.fields)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"FormDto"})"
}
