/*
 * Converts between JSON objects and ArticleFeedbackPostAllOf values through Moshi, with "reaction"
 * as the only field it reads or writes. fromJson matches each name against the options table and
 * hands the value to a Reaction adapter. A null or absent reaction is rejected. toJson writes that
 * field back.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADAPTER for [com.belretec.knowledgebase.model.elevio.ArticleFeedbackPostAllOf]
 */
class ArticleFeedbackPostAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<com.belretec.knowledgebase.model.elevio.ArticleFeedbackPostAllOf>() {
    /**
     * Position 0 here is the 0 branch in fromJson, so reordering or adding names must match the
     * when cases.
     */
    private val options = JsonReader.Options.of("reaction")

    private val reactionAdapter =
        moshi.adapter<com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost.Reaction>(com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost.Reaction::class.java, setOf(), "reaction")

    override fun fromJson(reader: JsonReader): com.belretec.knowledgebase.model.elevio.ArticleFeedbackPostAllOf {
        var reaction: com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost.Reaction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options, and that name and its value are
            // skipped, so extra keys never fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws at once. A repeated key overwrites, so the last
                    // value wins.
                    reaction = reactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reaction", "reaction", reader)
                }
                else -> {
                    // Unknown id, skip
                }
            }
        }

        reader.endObject()
        // If "reaction" never appeared, the local stays null and a missing-property error is
        // thrown here.
        return com.belretec.knowledgebase.model.elevio.ArticleFeedbackPostAllOf(reaction ?: throw Util.missingProperty("reaction", "reaction", reader))
    }

    override fun toJson(writer: JsonWriter, value_: com.belretec.knowledgebase.model.elevio.ArticleFeedbackPostAllOf?) {
        if (value_ == null) {
            // Writing null needs the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("reaction")
            reactionAdapter.toJson(writer, value_.reaction)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleFeedbackPostAllOf)"

}
