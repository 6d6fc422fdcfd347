/*
 * Converts the search-result holder, a JSON object with one required results array of KbArticle,
 * to and from JSON. Each element is decoded by the adapter Moshi resolves for KbArticle, and any
 * exception from one element stops the read of the whole holder.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KnowledgeBaseWithSearchArticlesAllOfArticleSearchJsonAdapter(moshi: Moshi) : JsonAdapter<KnowledgeBaseWithSearchArticlesAllOfArticleSearch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Types.newParameterizedType builds List<KbArticle>, so Moshi returns a list adapter that
     * walks the array element by element.
     */
    private val listOfKbArticleAdapter: JsonAdapter<List<KbArticle>> = moshi.adapter(Types.newParameterizedType(List::class.java, KbArticle::class.java), emptySet(), "results")

    override fun toString(): String = "GeneratedJsonAdapter(KnowledgeBaseWithSearchArticlesAllOfArticleSearch)"

    override fun fromJson(reader: JsonReader): KnowledgeBaseWithSearchArticlesAllOfArticleSearch {
        var results: List<KbArticle>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"results":[]} gives an empty list, while {"results":null} throws
                // unexpectedNull.
                0 -> results = listOfKbArticleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KnowledgeBaseWithSearchArticlesAllOfArticleSearch(
            results = results ?: throw Util.missingProperty("results", "results", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: KnowledgeBaseWithSearchArticlesAllOfArticleSearch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // Each article is written through the KbArticle adapter in list order.
        listOfKbArticleAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
