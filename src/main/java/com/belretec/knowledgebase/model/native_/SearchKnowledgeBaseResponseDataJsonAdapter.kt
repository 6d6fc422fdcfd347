/*
 * Converts SearchKnowledgeBaseResponseData, a JSON object with one required knowledgeBase member,
 * to and from JSON. It is the outer layer of a search response. Reading it descends into
 * knowledgeBase, whose type holds articleSearch and, inside that, the results list, each decoded
 * by an adapter Moshi resolves.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchKnowledgeBaseResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchKnowledgeBaseResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("knowledgeBase")

    /**
     * This adapter is resolved once at construction; every read of knowledgeBase goes through it.
     */
    private val knowledgeBaseWithSearchArticlesAdapter: JsonAdapter<KnowledgeBaseWithSearchArticles> = moshi.adapter(KnowledgeBaseWithSearchArticles::class.java, emptySet(), "knowledgeBase")

    override fun toString(): String = "GeneratedJsonAdapter(SearchKnowledgeBaseResponseData)"

    override fun fromJson(reader: JsonReader): SearchKnowledgeBaseResponseData {
        var knowledgeBase: KnowledgeBaseWithSearchArticles? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null knowledgeBase throws here. Exceptions from deeper levels, such as a
                // missing results key, propagate out of this call unchanged.
                0 -> knowledgeBase = knowledgeBaseWithSearchArticlesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("knowledgeBase", "knowledgeBase", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} leaves knowledgeBase null, so missingProperty reports knowledgeBase.
        return SearchKnowledgeBaseResponseData(
            knowledgeBase = knowledgeBase ?: throw Util.missingProperty("knowledgeBase", "knowledgeBase", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchKnowledgeBaseResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("knowledgeBase")
        // The whole nested structure is written inline through the knowledgeBase adapter.
        knowledgeBaseWithSearchArticlesAdapter.toJson(writer, value_.knowledgeBase)
        writer.endObject()
    }
}
