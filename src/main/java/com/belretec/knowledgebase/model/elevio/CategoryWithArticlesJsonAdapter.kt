/*
 * Reads and writes a CategoryWithArticles as a JSON object with the required keys "id" and
 * "articles". The id goes through Moshi's String adapter. The articles value goes through the
 * adapter for CategoryWithArticlesArticles, which reads pageInfo and results. Keys may arrive in
 * any order, and unknown keys are skipped. A null for either key throws during the loop, and a
 * missing key throws after it.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CategoryWithArticles]. It uses [String]'s adapter
 * for one field and [CategoryWithArticlesArticles]'s adapter for another.
 */
class CategoryWithArticlesJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryWithArticles>() {

    /**
     * 0 maps to "id", 1 to "articles" and -1 to any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "articles")

    /**
     * The last argument only labels this property in Moshi's error messages.
     */
    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val articlesAdapter: JsonAdapter<CategoryWithArticlesArticles> =
        moshi.adapter(CategoryWithArticlesArticles::class.java, emptySet(), "articles")

    override fun fromJson(reader: JsonReader): CategoryWithArticles {

        var id: String? = null
        var articles: CategoryWithArticlesArticles? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // A JSON number or other non-string value for "id" makes the String adapter throw,
                // since nothing here converts it.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> articles = articlesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articles", "articles", reader)
                else -> {
                    // Skipping keeps unknown fields from failing the parse, so new server fields
                    // do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return when {
            // id is checked first, so an object {} reports id as missing.
            id == null -> throw Util.missingProperty("id", "id", reader)
            articles == null -> throw Util.missingProperty("articles", "articles", reader)
            else -> CategoryWithArticles(
                id = id,
                articles = articles,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CategoryWithArticles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in a fixed order, id then articles, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("articles")
        articlesAdapter.toJson(writer, value.articles)
        writer.endObject()
    }

    /**
     * Capacity 42: 21 characters of prefix, 20 of "CategoryWithArticles" and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CategoryWithArticles").append(')')
    }
}
