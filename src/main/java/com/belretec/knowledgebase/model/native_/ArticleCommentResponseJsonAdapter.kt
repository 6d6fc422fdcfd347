/*
 * Converts ArticleCommentResponse, the outer wrapper whose required "data" field holds an
 * ArticleCommentResponseData. Together with the adapters for that type and for AsyncResult it
 * forms a chain: reading {"data": {"articleComment": {...}}} goes down one adapter per level. A
 * missing or null required field at any level fails the whole read.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleCommentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCommentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The adapter is requested from Moshi in the constructor, so the nested type must have an
     * adapter Moshi can find when this adapter is built.
     */
    private val articleCommentResponseDataAdapter: JsonAdapter<ArticleCommentResponseData> = moshi.adapter(ArticleCommentResponseData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleCommentResponse)"

    override fun fromJson(reader: JsonReader): ArticleCommentResponse {
        var data: ArticleCommentResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The value is parsed in full, including its nested AsyncResult, before the null
                // check runs.
                0 -> data = articleCommentResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleCommentResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleCommentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        articleCommentResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
