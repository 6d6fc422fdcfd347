/*
 * Converts ArticleFeedbackPost to and from a JSON object with articleTitle, pageUrl and reaction.
 * fromJson reads the known keys into nullable locals and skips the rest. It builds the object only
 * after the whole JSON object is read, so all three keys are required and none may be null. toJson
 * writes them back in the same order. Reaction goes through Moshi's enum handling, which uses the
 * @Json names POSITIVE and NEGATIVE.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADAPTER for [com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost]
 */
class ArticleFeedbackPostJsonAdapter(moshi: Moshi) : JsonAdapter<com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost>() {
    /**
     * Positions 0, 1 and 2 here are the cases in fromJson, so reordering this list means changing
     * those cases as well.
     */
    private val options = JsonReader.Options.of("articleTitle",
        "pageUrl",
        "reaction")

    /**
     * Shared by articleTitle and pageUrl, which are both non-null Strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "articleTitle")

    private val reactionAdapter =
        moshi.adapter<com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost.Reaction>(com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost.Reaction::class.java, setOf(), "reaction")

    override fun fromJson(reader: JsonReader): com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost {
        var articleTitle: String? = null
        var pageUrl: String? = null
        var reaction: com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost.Reaction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name and its value are
                    // skipped here.
                    reader.skipValue()
                }
                0 -> {
                    articleTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleTitle", "articleTitle", reader)
                }
                1 -> {
                    pageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
                }
                2 -> {
                    // A string other than POSITIVE or NEGATIVE fails inside the enum adapter, and
                    // a JSON null throws unexpectedNull.
                    reaction = reactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reaction", "reaction", reader)
                }
                else -> {
                    // Unknown id, skip
                }
            }
        }

        reader.endObject()
        // The checks run in argument order: if both articleTitle and reaction are missing, the
        // exception names articleTitle.
        return com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost(articleTitle ?: throw Util.missingProperty("articleTitle", "articleTitle", reader),
            pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
            reaction ?: throw Util.missingProperty("reaction", "reaction", reader))
    }

    override fun toJson(writer: JsonWriter, value_: com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("articleTitle")
            stringAdapter.toJson(writer, value_.articleTitle)
            writer.name("pageUrl")
            stringAdapter.toJson(writer, value_.pageUrl)
            writer.name("reaction")
            reactionAdapter.toJson(writer, value_.reaction)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleFeedbackPost)"

}
