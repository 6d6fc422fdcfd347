/*
 * Converts a KnowledgeBaseWithSearchArticlesAllOf to and from JSON. It has a required string id
 * and a required articleSearch object. The articleSearch value is parsed by the adapter Moshi
 * resolves for KnowledgeBaseWithSearchArticlesAllOfArticleSearch, so the results nested inside it
 * are read in the same pass. It reads and writes the same keys under the same rules as
 * KnowledgeBaseWithSearchArticlesJsonAdapter; only the class it builds differs.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KnowledgeBaseWithSearchArticlesAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<KnowledgeBaseWithSearchArticlesAllOf>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "articleSearch")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This adapter is resolved once at construction and reused for every read and write.
     */
    private val knowledgeBaseWithSearchArticlesAllOfArticleSearchAdapter: JsonAdapter<KnowledgeBaseWithSearchArticlesAllOfArticleSearch> = moshi.adapter(KnowledgeBaseWithSearchArticlesAllOfArticleSearch::class.java, emptySet(), "articleSearch")

    override fun toString(): String = "GeneratedJsonAdapter(KnowledgeBaseWithSearchArticlesAllOf)"

    override fun fromJson(reader: JsonReader): KnowledgeBaseWithSearchArticlesAllOf {
        var id: String? = null
        var articleSearch: KnowledgeBaseWithSearchArticlesAllOfArticleSearch? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // A null articleSearch throws here. Errors raised inside the nested object, such
                // as a missing results key, propagate out of this call unchanged.
                1 -> articleSearch = knowledgeBaseWithSearchArticlesAllOfArticleSearchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleSearch", "articleSearch", reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys at this level are skipped; only id and articleSearch are kept.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":"kb1"}, articleSearch is still null, so missingProperty reports articleSearch.
        return KnowledgeBaseWithSearchArticlesAllOf(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            articleSearch = articleSearch ?: throw Util.missingProperty("articleSearch", "articleSearch", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: KnowledgeBaseWithSearchArticlesAllOf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("articleSearch")
        // The nested object is written inline, with its results array inside it.
        knowledgeBaseWithSearchArticlesAllOfArticleSearchAdapter.toJson(writer, value_.articleSearch)
        writer.endObject()
    }
}
