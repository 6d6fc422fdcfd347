/*
 * Handles the outer envelope of an article rating response: a JSON object whose required "data"
 * key is decoded by Moshi's adapter for ArticleRateResponseData. Any other key is read and
 * discarded, so {"data": {...}, "extra": 1} yields a response built from data alone.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleRateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleRateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val articleRateResponseDataAdapter: JsonAdapter<ArticleRateResponseData> = moshi.adapter(ArticleRateResponseData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleRateResponse)"

    override fun fromJson(reader: JsonReader): ArticleRateResponse {
        var data: ArticleRateResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole data object, braces included, before the
                // loop reads the next name.
                0 -> data = articleRateResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing data is detected only here, after endObject, so the error is raised once the
        // envelope has been fully read.
        return ArticleRateResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleRateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        articleRateResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
