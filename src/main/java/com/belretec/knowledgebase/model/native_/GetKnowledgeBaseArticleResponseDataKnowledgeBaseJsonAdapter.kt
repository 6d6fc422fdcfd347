/*
 * Converts the knowledgeBase object of an article response, whose only known member "article" is a
 * nullable KbArticle decoded by Moshi's adapter for that type. Both an absent and a null article
 * produce an instance whose article is null. Callers must therefore handle a missing article
 * themselves rather than expect an exception.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetKnowledgeBaseArticleResponseDataKnowledgeBaseJsonAdapter(moshi: Moshi) : JsonAdapter<GetKnowledgeBaseArticleResponseDataKnowledgeBase>() {
    private val options: JsonReader.Options = JsonReader.Options.of("article")

    private val nullableKbArticleAdapter: JsonAdapter<KbArticle?> = moshi.adapter(KbArticle::class.java, emptySet(), "article")

    override fun toString(): String = "GeneratedJsonAdapter(GetKnowledgeBaseArticleResponseDataKnowledgeBase)"

    override fun fromJson(reader: JsonReader): GetKnowledgeBaseArticleResponseDataKnowledgeBase {
        var article: KbArticle? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This branch has no unexpectedNull check, so {"article": null} is accepted.
                0 -> article = nullableKbArticleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no missingProperty check either, so an empty object is valid.
        return GetKnowledgeBaseArticleResponseDataKnowledgeBase(
            article = article,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetKnowledgeBaseArticleResponseDataKnowledgeBase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        nullableKbArticleAdapter.toJson(writer, value_.article)
        writer.endObject()
    }
}
