/*
 * Converts between JSON objects and ArticleViewPost, whose two required string properties,
 * articleTitle and pageUrl, share one String adapter from the Moshi instance. fromJson reads keys
 * in any order, stores each recognized value in a local, and skips unknown keys. After the object
 * closes it builds the result, failing if either key was absent. toJson writes articleTitle then
 * pageUrl through the same adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ArticleViewPostJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleViewPost>() {

    /**
     * articleTitle is index 0 and pageUrl is index 1. Any other key returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleTitle", "pageUrl")

    /**
     * A single adapter serves both properties because both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "articleTitle")

    override fun fromJson(reader: JsonReader): ArticleViewPost? {
        var articleTitle: String? = null
        var pageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleTitle = stringAdapter.fromJson(reader)
                    // A JSON null for either key throws at the point it is read. A repeated key
                    // simply overwrites the earlier value.
                    if (articleTitle == null) {
                        throw unexpectedNull("articleTitle", "articleTitle", reader)
                    }
                }
                1 -> {
                    pageUrl = stringAdapter.fromJson(reader)
                    if (pageUrl == null) {
                        throw unexpectedNull("pageUrl", "pageUrl", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after endObject. If neither key was sent, the error
        // names articleTitle, because it is evaluated first.
        return ArticleViewPost(
            articleTitle = articleTitle ?: throw missingProperty("articleTitle", "articleTitle", reader),
            pageUrl = pageUrl ?: throw missingProperty("pageUrl", "pageUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleViewPost?) {
        // Writing null needs the nullSafe() wrapper, because this adapter always emits an object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleTitle")
        stringAdapter.toJson(writer, value.articleTitle)
        writer.name("pageUrl")
        stringAdapter.toJson(writer, value.pageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is 21 prefix characters, 15 for the class name and 1 for the parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ArticleViewPost").append(')')
        }
    }
}
