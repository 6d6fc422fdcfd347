/*
 * Converts ArticleCommentResponseData, an object whose one required field, "articleComment", is a
 * nested AsyncResult. The nested object is read and written by the AsyncResult adapter that Moshi
 * supplies, so that adapter's rules apply inside it. This adapter only checks that the value is
 * present and not null. Any other name is skipped together with its value.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleCommentResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCommentResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleComment")

    private val asyncResultAdapter: JsonAdapter<AsyncResult> = moshi.adapter(AsyncResult::class.java, emptySet(), "articleComment")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleCommentResponseData)"

    override fun fromJson(reader: JsonReader): ArticleCommentResponseData {
        var articleComment: AsyncResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"articleComment": null} stops here, while {} gets through the loop
                // and fails at the missing-property check below.
                0 -> articleComment = asyncResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleComment", "articleComment", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleCommentResponseData(
            articleComment = articleComment ?: throw Util.missingProperty("articleComment", "articleComment", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleCommentResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleComment")
        asyncResultAdapter.toJson(writer, value_.articleComment)
        writer.endObject()
    }
}
