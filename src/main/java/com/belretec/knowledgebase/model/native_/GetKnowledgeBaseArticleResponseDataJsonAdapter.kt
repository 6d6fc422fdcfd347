/*
 * Reads and writes the data object of a knowledge base article response, which holds one required
 * "knowledgeBase" member of type GetKnowledgeBaseArticleResponseDataKnowledgeBase. Moshi supplies
 * the adapter for that member, and the nested object it decodes carries the optional article, so
 * the path is data, then knowledgeBase, then article. The knowledgeBase member must exist and be
 * non-null even when the article inside it is null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetKnowledgeBaseArticleResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<GetKnowledgeBaseArticleResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("knowledgeBase")

    private val getKnowledgeBaseArticleResponseDataKnowledgeBaseAdapter: JsonAdapter<GetKnowledgeBaseArticleResponseDataKnowledgeBase> = moshi.adapter(GetKnowledgeBaseArticleResponseDataKnowledgeBase::class.java, emptySet(), "knowledgeBase")

    override fun toString(): String = "GeneratedJsonAdapter(GetKnowledgeBaseArticleResponseData)"

    override fun fromJson(reader: JsonReader): GetKnowledgeBaseArticleResponseData {
        var knowledgeBase: GetKnowledgeBaseArticleResponseDataKnowledgeBase? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any other members at this level are dropped, and only knowledgeBase reaches the
                // model.
                0 -> knowledgeBase = getKnowledgeBaseArticleResponseDataKnowledgeBaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("knowledgeBase", "knowledgeBase", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body of {} throws here with the reader's path, after endObject has consumed the
        // closing brace.
        return GetKnowledgeBaseArticleResponseData(
            knowledgeBase = knowledgeBase ?: throw Util.missingProperty("knowledgeBase", "knowledgeBase", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetKnowledgeBaseArticleResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("knowledgeBase")
        getKnowledgeBaseArticleResponseDataKnowledgeBaseAdapter.toJson(writer, value_.knowledgeBase)
        writer.endObject()
    }
}
