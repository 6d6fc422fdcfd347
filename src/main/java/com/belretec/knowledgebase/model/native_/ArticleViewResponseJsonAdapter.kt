/*
 * Unwraps the envelope of an article view response: a JSON object with a required "data" member,
 * decoded by Moshi's adapter for ArticleViewResponseData, which holds the "articleView" result.
 * Reading ignores other members, and writing emits only "data".
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleViewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleViewResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val articleViewResponseDataAdapter: JsonAdapter<ArticleViewResponseData> = moshi.adapter(ArticleViewResponseData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleViewResponse)"

    override fun fromJson(reader: JsonReader): ArticleViewResponse {
        var data: ArticleViewResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"data": {...}, "meta": 1}, "data" maps to 0 and is decoded, while "meta" maps
            // to -1 and both its name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> data = articleViewResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with data still null means the key never appeared, which is reported
        // as a missing property rather than as an unexpected null.
        return ArticleViewResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleViewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        articleViewResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
