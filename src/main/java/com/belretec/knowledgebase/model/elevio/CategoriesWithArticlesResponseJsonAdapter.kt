/*
 * Converts a CategoriesWithArticlesResponse to and from a JSON object whose required key is
 * "data". fromJson passes that value to the CategoriesWithArticlesResponseData adapter and skips
 * every other key. It fails if "data" is null or absent. toJson writes only "data".
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoriesWithArticlesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesWithArticlesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<CategoriesWithArticlesResponseData> =
            moshi.adapter(
            CategoriesWithArticlesResponseData::class.java,
            emptySet(),
            "data"
    )

    override fun fromJson(reader: JsonReader): CategoriesWithArticlesResponse {
        var `data`: CategoriesWithArticlesResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names the property "data_" while the JSON name is "data", so both
                // spellings can appear in messages.
                0 ->
                        `data` =
                                dataAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull(
                                                "data_",
                                                "data",
                                                reader
                                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so an object that has unknown keys but no
        // "data" is read fully before it fails.
        return CategoriesWithArticlesResponse(`data` = `data` ?: throw Util.missingProperty("data_",
                "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.`data`)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(52) {
                append("GeneratedJsonAdapter(").append("CategoriesWithArticlesResponse")
                append(')')
            }
}
