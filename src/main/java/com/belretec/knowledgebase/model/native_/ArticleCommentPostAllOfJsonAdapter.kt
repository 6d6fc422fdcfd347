/*
 * Converts ArticleCommentPostAllOf to and from a JSON object that holds one required string,
 * "text". Reading keeps the last "text" it sees and skips any other name together with its value.
 * The result is built only after the closing brace has been read.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleCommentPostAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCommentPostAllOf>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleCommentPostAllOf)"

    override fun fromJson(reader: JsonReader): ArticleCommentPostAllOf {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The string adapter can return null for a JSON null. That null becomes an
                // unexpected-null error naming text, so it never reaches the non-null constructor
                // parameter.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleCommentPostAllOf(
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleCommentPostAllOf?) {
        // toJson accepts a nullable value only to match JsonAdapter. A null is refused here and is
        // never written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
