/*
 * Converts between JSON objects and ArticleResponseData, whose one required property, article, is
 * handled by an ArticleWithDetails adapter from the shared Moshi instance. fromJson gives the
 * matching key's value to that adapter, skips other keys with their values, and builds the result
 * only after the closing brace. toJson writes the single "article" key and delegates its value to
 * the same nested adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ArticleResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleResponseData>() {

    /**
     * selectName yields 0 for "article" and -1 otherwise. A second "article" key replaces the
     * first value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("article")

    private val articleAdapter: JsonAdapter<ArticleWithDetails> = moshi.adapter(ArticleWithDetails::class.java, setOf<Annotation>(), "article")

    override fun fromJson(reader: JsonReader): ArticleResponseData? {
        var article: ArticleWithDetails? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    article = articleAdapter.fromJson(reader)
                    // A JSON null fails immediately. A missing key is reported only after
                    // endObject, by missingProperty.
                    if (article == null) {
                        throw unexpectedNull("article", "article", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleResponseData(
            article = article ?: throw missingProperty("article", "article", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleResponseData?) {
        // This adapter always writes an object, so writing null requires the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        articleAdapter.toJson(writer, value.article)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is 21 prefix characters, 19 for the class name and 1 for the parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ArticleResponseData").append(')')
        }
    }
}
