/*
 * Reads and writes ArticleRateResponseData as a JSON object whose only known key, "articleRate",
 * holds an AsyncResult handled by the adapter Moshi supplies for that type. Unknown keys are
 * skipped when reading. The key is required and non-null, so both {"articleRate": null} and {}
 * fail.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleRateResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleRateResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleRate")

    private val asyncResultAdapter: JsonAdapter<AsyncResult> = moshi.adapter(AsyncResult::class.java, emptySet(), "articleRate")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleRateResponseData)"

    override fun fromJson(reader: JsonReader): ArticleRateResponseData {
        var articleRate: AsyncResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "articleRate" and -1 for any other name without consuming
            // it, which is why the -1 branch must skip the name before skipping its value.
            when (reader.selectName(options)) {
                0 -> articleRate = asyncResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleRate", "articleRate", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleRateResponseData(
            articleRate = articleRate ?: throw Util.missingProperty("articleRate", "articleRate", reader),
        )
    }

    /**
     * Passing null throws rather than writing a JSON null, so callers that need a null written
     * must use the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleRateResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleRate")
        asyncResultAdapter.toJson(writer, value_.articleRate)
        writer.endObject()
    }
}
