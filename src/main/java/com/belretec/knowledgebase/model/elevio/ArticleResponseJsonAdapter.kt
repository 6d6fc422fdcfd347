/*
 * Converts between JSON objects and ArticleResponse, the outer wrapper that holds
 * ArticleResponseData under "data". fromJson hands that key's value to the ArticleResponseData
 * adapter, which reads the nested article in turn. Unrecognized keys are skipped and the object is
 * built after it closes. toJson writes the same single key through the nested adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ArticleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleResponse>() {

    /**
     * Only "data" maps to index 0. Every other key returns -1 and is skipped together with its
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<ArticleResponseData> = moshi.adapter(ArticleResponseData::class.java, setOf<Annotation>(), "data")

    override fun fromJson(reader: JsonReader): ArticleResponse? {
        var data: ArticleResponseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    // A JSON null is rejected right away. If the key is absent, missingProperty
                    // throws after the object is fully read.
                    if (data == null) {
                        throw unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleResponse(
            data = data ?: throw missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleResponse?) {
        // Writing a null value needs the nullSafe() wrapper, because this adapter always emits an
        // object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 equals 21 prefix characters plus 15 for the class name plus 1 for the parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ArticleResponse").append(')')
        }
    }
}
