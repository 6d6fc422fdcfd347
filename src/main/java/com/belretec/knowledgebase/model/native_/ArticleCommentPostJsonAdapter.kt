/*
 * Converts ArticleCommentPost to and from JSON, where "text" is a required string and "pageUrl" an
 * optional one. The indices 0 and 1 follow the order of the names in Options.of, and that is how
 * fromJson's branches map to fields. A JSON null or a missing name is an error for text but simply
 * leaves pageUrl null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleCommentPostJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCommentPost>() {
    /**
     * Reordering these names changes the indices selectName returns, so the when branches in
     * fromJson must be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "pageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pageUrl")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleCommentPost)"

    override fun fromJson(reader: JsonReader): ArticleCommentPost {
        var text: String? = null
        var pageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                // The nullable adapter passes a JSON null through, so "pageUrl": null and an
                // absent pageUrl give the same result.
                1 -> pageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleCommentPost(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            pageUrl = pageUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleCommentPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("pageUrl")
        nullableStringAdapter.toJson(writer, value_.pageUrl)
        writer.endObject()
    }
}
