/*
 * Maps the field-less ArticleViewPost to and from JSON: reading accepts any object and discards
 * every member, and writing always produces {}.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance goes unused because there are no nested values to delegate to.
 */
class ArticleViewPostJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<ArticleViewPost>() {
    override fun toString(): String = "GeneratedJsonAdapter(ArticleViewPost)"

    override fun fromJson(reader: JsonReader): ArticleViewPost {
        reader.beginObject()
        while (reader.hasNext()) {
            // With no known names, every member is skipped by name and value, so {"a": 1} still
            // yields a new ArticleViewPost.
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return ArticleViewPost()
    }

    override fun toJson(writer: JsonWriter, value_: ArticleViewPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
