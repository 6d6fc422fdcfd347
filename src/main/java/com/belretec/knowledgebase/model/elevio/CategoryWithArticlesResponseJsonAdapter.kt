/*
 * Top of the category-with-articles chain. It reads the "data" object and hands it to
 * CategoryWithArticlesResponseDataJsonAdapter, which reads "category", then
 * CategoryWithArticlesJsonAdapter, then CategoryWithArticlesArticlesJsonAdapter. A failure at any
 * depth leaves this call by exception. Unknown top-level keys are skipped, and a missing or null
 * "data" throws with messages that name the property "data_".
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CategoryWithArticlesResponse]. It uses [CategoryWithArticlesResponseData]'s
 * adapter for its field.
 */
class CategoryWithArticlesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryWithArticlesResponse>() {

    /**
     * Only "data" is matched, at index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<CategoryWithArticlesResponseData> =
        moshi.adapter(CategoryWithArticlesResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CategoryWithArticlesResponse {

        var data: CategoryWithArticlesResponseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter uses the same reader, so when it returns, the reader sits
                // just past the "data" value.
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The exception message carries the reader's path at the end of the object.
        return data?.let { CategoryWithArticlesResponse(it) }
            ?: throw Util.missingProperty("data_", "data", reader)
    }

    override fun toJson(writer: JsonWriter, value: CategoryWithArticlesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The output mirrors the input shape, an object with the single key "data".
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 21 + 28 + 1 = 50 characters.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CategoryWithArticlesResponse").append(')')
    }
}
