/*
 * Reads and writes ArticleViewResponseData as a one-key JSON object, delegating "articleView" to
 * the AsyncResult adapter obtained from Moshi. That value must be present and non-null. Other keys
 * are ignored on read, and toJson writes only "articleView".
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleViewResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleViewResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleView")

    /**
     * The adapter is looked up once per instance, so every fromJson and toJson call reuses the
     * same delegate.
     */
    private val asyncResultAdapter: JsonAdapter<AsyncResult> = moshi.adapter(AsyncResult::class.java, emptySet(), "articleView")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleViewResponseData)"

    override fun fromJson(reader: JsonReader): ArticleViewResponseData {
        var articleView: AsyncResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "articleView" appears twice, the later value replaces the earlier one, and a
                // null in either place throws at once.
                0 -> articleView = asyncResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleView", "articleView", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleViewResponseData(
            articleView = articleView ?: throw Util.missingProperty("articleView", "articleView", reader),
        )
    }

    /**
     * A null input is refused with a NullPointerException instead of being written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleViewResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleView")
        asyncResultAdapter.toJson(writer, value_.articleView)
        writer.endObject()
    }
}
