/*
 * Reads and writes the data object of a knowledge base listing response. The object holds one
 * required "knowledgeBase" member, decoded by Moshi's adapter for
 * GetKnowledgeBaseResponseDataKnowledgeBase, which carries the id, articles and categories.
 * Unknown members are skipped on read, and writing produces exactly one member.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetKnowledgeBaseResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<GetKnowledgeBaseResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("knowledgeBase")

    /**
     * The member is typed to the listing variant, distinct from
     * GetKnowledgeBaseArticleResponseDataKnowledgeBase used by the article response, even though
     * both arrive under the same "knowledgeBase" key.
     */
    private val getKnowledgeBaseResponseDataKnowledgeBaseAdapter: JsonAdapter<GetKnowledgeBaseResponseDataKnowledgeBase> = moshi.adapter(GetKnowledgeBaseResponseDataKnowledgeBase::class.java, emptySet(), "knowledgeBase")

    override fun toString(): String = "GeneratedJsonAdapter(GetKnowledgeBaseResponseData)"

    override fun fromJson(reader: JsonReader): GetKnowledgeBaseResponseData {
        var knowledgeBase: GetKnowledgeBaseResponseDataKnowledgeBase? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both {"knowledgeBase": null} and an absent key fail, so a listing response
                // without a knowledge base object cannot be parsed.
                0 -> knowledgeBase = getKnowledgeBaseResponseDataKnowledgeBaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("knowledgeBase", "knowledgeBase", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetKnowledgeBaseResponseData(
            knowledgeBase = knowledgeBase ?: throw Util.missingProperty("knowledgeBase", "knowledgeBase", reader),
        )
    }

    /**
     * Throws on a null input instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GetKnowledgeBaseResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("knowledgeBase")
        getKnowledgeBaseResponseDataKnowledgeBaseAdapter.toJson(writer, value_.knowledgeBase)
        writer.endObject()
    }
}
