/*
 * Reads and writes ArticleCommentResponse as a JSON object whose data key holds an
 * ArticleCommentResponseData, handled by the adapter Moshi supplies for that type. Unknown keys
 * are skipped. An explicit null or a missing data key throws. toJson emits exactly one key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADAPTER for [com.belretec.knowledgebase.model.elevio.ArticleCommentResponse]
 */
class ArticleCommentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<com.belretec.knowledgebase.model.elevio.ArticleCommentResponse>() {
    private val options = JsonReader.Options.of("data")

    private val dataAdapter = moshi.adapter<com.belretec.knowledgebase.model.elevio.ArticleCommentResponseData>(com.belretec.knowledgebase.model.elevio.ArticleCommentResponseData::class.java, setOf(), "data")

    override fun fromJson(reader: JsonReader): com.belretec.knowledgebase.model.elevio.ArticleCommentResponse {
        var data: com.belretec.knowledgebase.model.elevio.ArticleCommentResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, hence the separate skipName
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Exception messages give the property as data_ and the JSON key as data.
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                else -> {
                    // Unknown id, skip
                }
            }
        }

        reader.endObject()
        // A null here means the data key was absent, because an explicit null has already thrown
        // above.
        return com.belretec.knowledgebase.model.elevio.ArticleCommentResponse(data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: com.belretec.knowledgebase.model.elevio.ArticleCommentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("data")
            // The data property is non-null by its type, so the nested adapter always receives an
            // object.
            dataAdapter.toJson(writer, value_.data)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleCommentResponse)"

}
