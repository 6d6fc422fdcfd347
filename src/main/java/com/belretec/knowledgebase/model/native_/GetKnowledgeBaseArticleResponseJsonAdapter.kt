/*
 * Parses the outermost object of a knowledge base article response, requiring "data" and
 * delegating it to Moshi's adapter for GetKnowledgeBaseArticleResponseData. Given the required
 * members of the nested models, a body must take the form {"data": {"knowledgeBase": {"article":
 * ...}}}, where only article may be null or absent.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetKnowledgeBaseArticleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetKnowledgeBaseArticleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The adapter is resolved once at construction and reused for every parse and write.
     */
    private val getKnowledgeBaseArticleResponseDataAdapter: JsonAdapter<GetKnowledgeBaseArticleResponseData> = moshi.adapter(GetKnowledgeBaseArticleResponseData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(GetKnowledgeBaseArticleResponse)"

    override fun fromJson(reader: JsonReader): GetKnowledgeBaseArticleResponse {
        var data: GetKnowledgeBaseArticleResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This call consumes the entire nested data object, so the loop resumes at the
                // next top-level name.
                0 -> data = getKnowledgeBaseArticleResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent data throws a missing-property error here, after the closing brace has been
        // read.
        return GetKnowledgeBaseArticleResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader),
        )
    }

    /**
     * Emits {"data": ...}, with the nested adapter writing the inner object.
     */
    override fun toJson(writer: JsonWriter, value_: GetKnowledgeBaseArticleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        getKnowledgeBaseArticleResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
