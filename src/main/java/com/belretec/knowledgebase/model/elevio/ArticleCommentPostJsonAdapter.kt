/*
 * Converts ArticleCommentPost to and from a JSON object with the keys articleTitle, pageUrl, text
 * and email, using Moshi's String adapters. fromJson reads each known key into a nullable local
 * and skips any other key. It uses a bit mask to remember whether email appeared, and that choice
 * decides which constructor is called. toJson writes all four keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADAPTER for [com.belretec.knowledgebase.model.elevio.ArticleCommentPost]
 */
class ArticleCommentPostJsonAdapter(moshi: Moshi) : JsonAdapter<com.belretec.knowledgebase.model.elevio.ArticleCommentPost>() {
    /**
     * selectName returns the position of a matched name in this list, so the cases 0 to 3 in
     * fromJson must follow this order.
     */
    private val options = JsonReader.Options.of("articleTitle",
        "pageUrl",
        "text",
        "email")

    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "articleTitle")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "email")

    override fun fromJson(reader: JsonReader): com.belretec.knowledgebase.model.elevio.ArticleCommentPost {
        var articleTitle: String? = null
        var pageUrl: String? = null
        var text: String? = null
        var email: String? = null
        reader.beginObject()
        // Every bit starts set. Clearing the bit worth 8 records that email was read, because
        // email may be null and its local alone cannot tell an absent key from an explicit null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name and its
                    // value are both skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null makes the adapter return null, which is rejected with
                    // unexpectedNull instead of being stored.
                    articleTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleTitle", "articleTitle", reader)
                }
                1 -> {
                    pageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // -1 and -9 gives -9, which clears the bit worth 8; a repeated email key
                    // leaves the mask at -9.
                    mask = mask and (-9)
                }
                else -> {
                    // Unknown id, skip
                }
            }
        }

        reader.endObject()
        // The mask equals -9 only when email appeared, so the four-argument call passes it on even
        // when it is null. Otherwise the three-argument constructor supplies email. Any required
        // field that is still null throws missingProperty.
        return if (mask == -9) com.belretec.knowledgebase.model.elevio.ArticleCommentPost(articleTitle ?: throw Util.missingProperty("articleTitle", "articleTitle", reader),
            pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            email) else com.belretec.knowledgebase.model.elevio.ArticleCommentPost(articleTitle ?: throw Util.missingProperty("articleTitle", "articleTitle", reader),
            pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
            text ?: throw Util.missingProperty("text", "text", reader))
    }

    override fun toJson(writer: JsonWriter, value_: com.belretec.knowledgebase.model.elevio.ArticleCommentPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("articleTitle")
            stringAdapter.toJson(writer, value_.articleTitle)
            writer.name("pageUrl")
            stringAdapter.toJson(writer, value_.pageUrl)
            writer.name("text")
            stringAdapter.toJson(writer, value_.text)
            writer.name("email")
            // A null email is passed to the writer as a JSON null, which the writer may drop
            // unless it serializes nulls.
            nullableStringAdapter.toJson(writer, value_.email)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleCommentPost)"

}
