/*
 * Handles the outer envelope of a category response: a JSON object whose required "data" key holds
 * a CategoryResponseData. fromJson passes that value to the adapter Moshi returns for
 * CategoryResponseData, which for this annotated data class is CategoryResponseDataJsonAdapter.
 * Unknown keys are skipped, and a missing or null "data" throws. The error messages name the
 * property "data_" and the JSON key "data".
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CategoryResponse]. It uses [CategoryResponseData]'s adapter for its field.
 */
class CategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryResponse>() {

    /**
     * Index 0 is "data", and unmatched names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<CategoryResponseData> =
        moshi.adapter(CategoryResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CategoryResponse {

        var data: CategoryResponseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of being kept as null.
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reaching the end of the object without a "data" key is reported against the reader's
        // current path.
        return data?.let { CategoryResponse(it) }
            ?: throw Util.missingProperty("data_", "data", reader)
    }

    override fun toJson(writer: JsonWriter, value: CategoryResponse?) {
        // Writing null is refused here, and callers that need null output must wrap the adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 21 + 16 + 1 = 38 characters, the exact length of the label.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CategoryResponse").append(')')
    }
}
