/*
 * Reads and writes ArticleCommentResponseData as a JSON object with one articleComment key, whose
 * value is handled by the AsyncResult adapter obtained from Moshi. fromJson skips any other key
 * and rejects an explicit null. It fails with missingProperty if the key never appears. toJson
 * writes that one key and refuses a null value.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADAPTER for [com.belretec.knowledgebase.model.elevio.ArticleCommentResponseData]
 */
class ArticleCommentResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<com.belretec.knowledgebase.model.elevio.ArticleCommentResponseData>() {
    /**
     * Index 0 here is the articleComment case in fromJson.
     */
    private val options = JsonReader.Options.of("articleComment")

    private val articleCommentAdapter = moshi.adapter<com.belretec.knowledgebase.model.elevio.AsyncResult>(com.belretec.knowledgebase.model.elevio.AsyncResult::class.java, setOf(), "articleComment")

    override fun fromJson(reader: JsonReader): com.belretec.knowledgebase.model.elevio.ArticleCommentResponseData {
        var articleComment: com.belretec.knowledgebase.model.elevio.AsyncResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and its value are
                    // skipped together.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the key appears more than once, the last value wins, because each read
                    // overwrites the local.
                    articleComment = articleCommentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleComment",
                        "articleComment",
                        reader)
                }
                else -> {
                    // Unknown id, skip
                }
            }
        }

        reader.endObject()
        // The local can only be null here if the key never appeared, since an explicit null has
        // already thrown above.
        return com.belretec.knowledgebase.model.elevio.ArticleCommentResponseData(articleComment ?: throw Util.missingProperty("articleComment", "articleComment", reader))
    }

    override fun toJson(writer: JsonWriter, value_: com.belretec.knowledgebase.model.elevio.ArticleCommentResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("articleComment")
            articleCommentAdapter.toJson(writer, value_.articleComment)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleCommentResponseData)"
}
